/*
 * Shows help-desk questions in a RecyclerView and reports which one is tapped. Every row comes
 * from one layout. Its text is the question's string resource, resolved through the given context.
 * A tap passes the row's position to the activity's listener, which can then index this same
 * questions list.
 */
package support.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.model.HelpDeskQuestion
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity

class ChooseQuestionAdapter(
    val questions: ArrayList<HelpDeskQuestion>,
    val context: Context,
    val listener: ChooseQuestionActivity.OnPositionClickListener
) : RecyclerView.Adapter<ChooseQuestionAdapter.QuestionViewHolder>() {

    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        // Passing attachToRoot as false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.help_desk_chose_question_item, parent, false)
        return QuestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {

        val question = questions[position]
        holder.questionText.text = context.getString(question.question)

        // Because this is set on every bind, a recycled row loses its old listener and reports the
        // position it was last bound to.
        holder.itemView.setOnClickListener(View.OnClickListener {
            listener.onPositionClick(position)
        })
    }

    inner class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val questionText: TextView = view.findViewById(R.id.tvQuestion)

        init {
            val rootView: ConstraintLayout = view.findViewById(R.id.rootView)
        }


        override fun onClick(view: View?) {
            listener.onPositionClick(adapterPosition)
        }

    }

}
