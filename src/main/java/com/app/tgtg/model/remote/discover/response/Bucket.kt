/*
 * Marker interface with no members, shared by response bucket types.
 */
package com.app.tgtg.model.remote.discover.response

interface Bucket
