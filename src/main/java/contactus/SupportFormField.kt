/*
 * Names the form's three selectors; ContactUsView.selectTopic takes one along with an index.
 */
package contactus

enum class SupportFormField {
    REASON,
    TOPIC,
    ORDER
}
