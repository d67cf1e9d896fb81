/*
 * The sharing targets a share button can stand for, stored as its view tag.
 */
package app.share2

enum class SharingButtonTag {
    FACEBOOK, SNAPCHAT, INSTAGRAM, TWITTER, GENERIC
}
