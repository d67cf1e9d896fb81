/*
 * Declares an empty class with no properties or members.
 */
package com.app.tgtg.model.remote.user.response

class MobileCountry
