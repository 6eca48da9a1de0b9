/*
 * Shows a list of ResponseQuestion items as rating rows, each with a question, a comment field and
 * four face buttons. Binding paints the faces from the item's saved response. Each click listener
 * then writes a new response string back into that same item and passes it, with the whole list,
 * to the go callback. A TextWatcher copies typed comment text into the item. The watcher is kept
 * on the ViewHolder so the next bind can detach it before the view is reused for another position.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion

/**
 * The adapter changes the ResponseQuestion objects in items in place, so the caller's list holds
 * the answers and comments after the user interacts.
 */
class CustomRateUsPollAdapter(
    private val items: List<ResponseQuestion>,
    private val go: (ResponseQuestion, List<ResponseQuestion>) -> Unit
) :
    RecyclerView.Adapter<CustomRateUsPollAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_select_poll, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val question = items[position]

        // SET QUESTION(TITLE OF SELECT POLL)
        if (question.question == null) {
            // A null question only sets an empty hint and does not clear any text already in the
            // view.
            holder.question!!.hint = ""
        } else {
            holder.question!!.text = question.question
        }

        // SET COMMENTS
        holder.commentsWatcher?.let { holder.comments!!.removeTextChangedListener(it) }
        // The old watcher was removed just above, so setting the text here cannot write into the
        // question this view was bound to before. A placeholder takes priority over saved
        // comments: when both are set, only the hint changes.
        if (question.placeholder == null && question.comments == null) {
            holder.comments!!.hint = "Cuéntanos tus comentarios"
        } else {
            if (question.placeholder != null) {
                holder.comments!!.hint = question.placeholder
            } else if (question.comments != null) {
                holder.comments!!.text = question.comments
            }
        }

        // SHOW THE RESPONSE ALREADY SELECTED
        holder.optionOne!!.setImageResource(R.drawable.ic_happy_gray)
        holder.optionTwo!!.setImageResource(R.drawable.ic_smile_gray)
        holder.optionThree!!.setImageResource(R.drawable.ic_sad_gray)
        holder.optionFour!!.setImageResource(R.drawable.ic_angry_gray)
        // All faces were just reset to gray because a recycled holder may still show another row's
        // answer. At most one of these four checks matches, so a null or unknown response leaves
        // every face gray.
        if (question.response == "malo") {
            holder.optionFour!!.setImageResource(R.drawable.ic_angry_red)
        }

        if (question.response == "regular") {
            holder.optionThree!!.setImageResource(R.drawable.ic_sad_yellow)
        }

        if (question.response == "bueno") {
            holder.optionTwo!!.setImageResource(R.drawable.ic_smile_green)
        }

        if (question.response == "excelente") {
            holder.optionOne!!.setImageResource(R.drawable.ic_happy_green)
        }

        // IF CLICK ANY RESPONSE, STORE IT AND NOTIFY THE CALLBACK
        holder.optionOne!!.setOnClickListener {
            // Each handler repaints all four faces itself, so the choice shows without a rebind.
            // For example, tapping this button leaves only the happy face green.
            holder.optionOne!!.setImageResource(R.drawable.ic_happy_green)
            holder.optionTwo!!.setImageResource(R.drawable.ic_smile_gray)
            holder.optionThree!!.setImageResource(R.drawable.ic_sad_gray)
            holder.optionFour!!.setImageResource(R.drawable.ic_angry_gray)

            // items[position] is the same object as question, so the callback below gets the
            // updated item. position is the value captured when the row was bound.
            items[position].response = "excelente"

            // go gets the changed item and the full list, which already holds every other answer
            // and comment entered so far.
            go(question, items)
        }
        holder.optionTwo!!.setOnClickListener {
            holder.optionOne!!.setImageResource(R.drawable.ic_happy_gray)
            holder.optionTwo!!.setImageResource(R.drawable.ic_smile_green)
            holder.optionThree!!.setImageResource(R.drawable.ic_sad_gray)
            holder.optionFour!!.setImageResource(R.drawable.ic_angry_gray)

            items[position].response = "bueno"

            go(question, items)
        }
        holder.optionThree!!.setOnClickListener {
            holder.optionOne!!.setImageResource(R.drawable.ic_happy_gray)
            holder.optionTwo!!.setImageResource(R.drawable.ic_smile_gray)
            holder.optionThree!!.setImageResource(R.drawable.ic_sad_yellow)
            holder.optionFour!!.setImageResource(R.drawable.ic_angry_gray)

            items[position].response = "regular"

            go(question, items)
        }
        holder.optionFour!!.setOnClickListener {
            holder.optionOne!!.setImageResource(R.drawable.ic_happy_gray)
            holder.optionTwo!!.setImageResource(R.drawable.ic_smile_gray)
            holder.optionThree!!.setImageResource(R.drawable.ic_sad_gray)
            holder.optionFour!!.setImageResource(R.drawable.ic_angry_red)

            items[position].response = "malo"

            go(question, items)
        }


        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The whole field text is copied, not just the changed range, so question.comments
            // always matches what the field shows.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                question.comments = holder.comments!!.text.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        // Kept on the holder so the next bind can remove it. Without that, a recycled view would
        // also keep updating questions from earlier positions.
        holder.commentsWatcher = watcher
        holder.comments!!.addTextChangedListener(watcher)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var question: TextView? = view.findViewById(R.id.itemSP_QstTv)
        /**
         * Declared as TextView even though the view is looked up as an EditText. Setting the text
         * and hint and adding the watcher only need TextView.
         */
        var comments: TextView? = view.findViewById<EditText>(R.id.itemSE_CommentEt)
        var optionOne: ImageButton? = view.findViewById(R.id.itemSE_HappyBtn) // EXCELENTE
        var optionTwo: ImageButton? = view.findViewById(R.id.itemSE_SmileBtn) // BUENO
        var optionThree: ImageButton? = view.findViewById(R.id.itemSE_SadBtn) // REGULAR
        var optionFour: ImageButton? = view.findViewById(R.id.itemSE_AngryBtn) // MALO
        var commentsWatcher: TextWatcher? = null
    }
}
