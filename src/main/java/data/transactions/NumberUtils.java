/*
 * Builds the seven help-centre questions of the order topic. Each getter returns a new
 * HelpDeskQuestion built from a question string resource, an answer string resource and a tracking
 * value. Only those three things differ between the questions.
 */
package data.transactions;

import com.app.tgtg.R;
import com.app.tgtg.activities.helpdesk.model.HelpDeskQuestion;

/**
 * The help centre's questions about an order, in the order the topic lists them.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * Every other constructor argument is fixed as zero, null or false, so adding a question only
     * needs two string resources and a tracking value.
     */
    private static HelpDeskQuestion question(int question, int answer, String trackingValue) {
        // The tracking value is passed as the last argument, unchanged.
        return new HelpDeskQuestion(question, answer, 0, null, false, 0, 0, false, trackingValue);
    }

    /**
     * A new object comes back on every call, so callers never share an instance.
     */
    public static HelpDeskQuestion getMyOrderQuestion1() {
        return question(R.string.helpdesk_topic_my_order_question_where_is_store,
                R.string.helpdesk_topic_my_order_answer_where_is_store, "where_is_the_store");
    }

    public static HelpDeskQuestion getMyOrderQuestion2() {
        return question(R.string.helpdesk_topic_my_order_question_store_closed,
                R.string.helpdesk_topic_my_order_answer_store_closed, "store_was_closed");
    }

    public static HelpDeskQuestion getMyOrderQuestion3() {
        return question(R.string.helpdesk_topic_my_order_question_missed_pickup,
                R.string.helpdesk_topic_my_order_answer_missed_pickup, "missed_pickup_time");
    }

    public static HelpDeskQuestion getMyOrderQuestion4() {
        return question(R.string.helpdesk_topic_my_order_question_cancel_order,
                R.string.helpdesk_topic_my_order_answer_cancel_order, "cancel_my_order");
    }

    public static HelpDeskQuestion getMyOrderQuestion5() {
        return question(R.string.helpdesk_topic_my_order_question_order_cancelled,
                R.string.helpdesk_topic_my_order_answer_order_cancelled, "order_was_cancelled");
    }

    public static HelpDeskQuestion getMyOrderQuestion6() {
        return question(R.string.helpdesk_topic_my_order_question_not_happy,
                R.string.helpdesk_topic_my_order_answer_not_happy, "not_happy_with_order");
    }

    public static HelpDeskQuestion getMyOrderQuestion7() {
        return question(R.string.helpdesk_topic_my_order_question_refund,
                R.string.helpdesk_topic_my_order_answer_refund, "when_is_my_refund");
    }
}
