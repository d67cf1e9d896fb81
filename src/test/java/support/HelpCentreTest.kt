/*
 * Walks the help centre from a link: topic list, question list, answer, then the contact form.
 * Each step taps a view through the guarded helper, which returns the intent the tap started. The
 * test checks that intent's target class and builds the activity from it, so every screen gets the
 * extras the previous one set. Texts are compared with the app's string resources rather than
 * literals.
 */
package support

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.StandInTest
import app.biodata.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.AnswerActivity
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HelpCentreTest : StandInTest() {

    /** Taps as a user does (the app's click guard drops taps within a second) and returns the screen opened. */
    private fun tap(activity: AppCompatActivity, view: View): Intent {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes and returns the oldest start recorded for this activity.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aTopicAndQuestionShowTheAnswerAndLeadToTheContactForm() {
        // The "contactus" link goes through the splash screen to the help centre.
        signIn("hal@example.com")
        val toTopics = followLink("app://contactus")
        assertEquals(ChooseTopicActivity::class.java.name, toTopics.component!!.className)
        val topics = Robolectric.buildActivity(ChooseTopicActivity::class.java, toTopics).setup().get()
        val toQuestions = tap(topics, topics.findViewById(R.id.somethingElseLayout))
        assertEquals(ChooseQuestionActivity::class.java.name, toQuestions.component!!.className)

        val questions = Robolectric.buildActivity(ChooseQuestionActivity::class.java, toQuestions).setup().get()
        // Tapping somethingElseLayout opens the questions of the how-it-works topic, so the
        // toolbar title must match that string.
        assertEquals(topics.getString(R.string.helpdesk_topic_how_does_it_work), questions.findViewById<TextView>(R.id.tvToolbarTitle).text)
        val list = questions.findViewById<RecyclerView>(R.id.rvQuestions)
        // Without measure and layout the list has no view holders; this creates them in a 1000 by
        // 2000 frame.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 1 is the second question, whose question and answer strings are checked next.
        val toAnswer = tap(questions, list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(AnswerActivity::class.java.name, toAnswer.component!!.className)

        val answer = Robolectric.buildActivity(AnswerActivity::class.java, toAnswer).setup().get()
        assertEquals(answer.getString(R.string.helpdesk_topic_how_it_works_question_how_store_know), answer.findViewById<TextView>(R.id.tvQuestion).text)
        assertEquals(answer.getString(R.string.helpdesk_topic_how_it_works_answer_how_store_know), answer.findViewById<TextView>(R.id.tvAnswer).text)

        // Still unsure: the contact form opens for a general question.
        val toForm = tap(answer, answer.findViewById(R.id.layoutNeedHelp))
        assertEquals(ContactUsActivity::class.java.name, toForm.component!!.className)
        // The form's entry data must carry the general-question subtype.
        assertEquals(ContactReason.CONSUMER_GENERAL_QUESTION, toForm.getParcelableExtra<ContactUsEntryData>("entryData")!!.subType)
    }
}
