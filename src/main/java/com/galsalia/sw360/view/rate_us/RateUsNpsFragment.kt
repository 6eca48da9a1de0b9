/*
 * Collects a 0–10 recommendation score and a free-text reason for the rating flow and hands both
 * to RateUsNpsPresenter on the shared RateUsEntity. createInstance stores the entity in a field,
 * and onCreateView injects the presenter. onViewCreated then creates the spinner dialog, gives the
 * entity to the presenter, sets the prompt texts, calls load, and wires the eleven score buttons
 * and the save button. A score tap records its value at once and redraws all the buttons; save
 * copies the comment and calls nextStep, so the score sent is whichever button was tapped last.
 */
package com.galsalia.sw360.view.rate_us

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.rate_us.RateUsNpsContract
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.presenter.rate_us.RateUsNpsPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import javax.inject.Inject

class RateUsNpsFragment: BaseFragment<RateUsNpsContract.View,RateUsNpsPresenter>() ,
    RateUsNpsContract.View, BaseFragmentIOnBackPressed {

    /**
     * Set only by createInstance and not kept in arguments, so it is null on an instance that
     * skipped that call.
     */
    private var data: RateUsEntity? = null

    @Inject
    lateinit var rateUsNpsPresenter: RateUsNpsPresenter

    override val fragmentContext: Context get() {
        return parentActivityContext
    }

    override fun getFragmentView(): RateUsNpsContract.View {
        return this
    }

    override fun createPresenter(): RateUsNpsPresenter {
        return rateUsNpsPresenter
    }

    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T): BaseFragment<RateUsNpsContract.View, RateUsNpsPresenter> {
        arguments = Bundle()

        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()

        // Throws if dataFragment is null or not a RateUsEntity, because the cast target is
        // non-null.
        data = dataFragment as RateUsEntity

        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true, false, "")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        injectorBaseFragment().injectFragment(this)
        // The injector call above must run before onViewCreated, which reads rateUsNpsPresenter.
        return inflater.inflate(R.layout.fragment_rate_us_nps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** SPINNER **/
        spinnerDialog = CustomDialogSpinnerLoad().create(fragmentContext)
        /** SET OBJECT DATA BASE **/
        rateUsNpsPresenter.rateUs = data

        /** LISTENERS **/
        requireView().findViewById<EditText>(R.id.itemSE_CommentEt).hint = "¿Por qué?"
        // The hint and the question are set in code here, so any text the layout gives these two
        // views is replaced.
        requireView().findViewById<TextView>(R.id.itemSP_QstTv).text = "¿Recomendarías SUPER WOW a familiares y amigos"
        // load runs after rateUs is assigned and after spinnerDialog exists, so the presenter sees
        // the entity and the spinner hooks below have a dialog to act on.
        rateUsNpsPresenter.load()

        // Each button passes its own score to iconSelect; the eleven handlers differ only in that
        // number.
        requireView().findViewById<ImageButton>(R.id.itemSE_0Btn).setOnClickListener {
            iconSelect(0)
        }
        requireView().findViewById<ImageButton>(R.id.itemSE_1Btn).setOnClickListener {
            iconSelect(1)
        }
        requireView().findViewById<ImageButton>(R.id.itemSE_2Btn).setOnClickListener {
            iconSelect(2)
        }
        requireView().findViewById<ImageButton>(R.id.itemSE_3Btn).setOnClickListener {
            iconSelect(3)
        }
        requireView().findViewById<ImageButton>(R.id.itemSE_4Btn).setOnClickListener {
            iconSelect(4)
        }
        requireView().findViewById<ImageButton>(R.id.itemSE_5Btn).setOnClickListener {
            iconSelect(5)
        }
        requireView().findViewById<ImageButton>(R.id.itemSE_6Btn).setOnClickListener {
            iconSelect(6)
        }
        requireView().findViewById<ImageButton>(R.id.itemSE_7Btn).setOnClickListener {
            iconSelect(7)
        }
        requireView().findViewById<ImageButton>(R.id.itemSE_8Btn).setOnClickListener {
            iconSelect(8)
        }
        requireView().findViewById<ImageButton>(R.id.itemSE_9Btn).setOnClickListener {
            iconSelect(9)
        }
        requireView().findViewById<ImageButton>(R.id.itemSE_10Btn).setOnClickListener {
            iconSelect(10)
        }

        // The comment is stored as typed, or as an empty string if nothing was entered. The score
        // was already written by iconSelect; if no button was tapped, npsresponse keeps whatever
        // value the entity arrived with.
        requireView().findViewById<Button>(R.id.E_btnSave).setOnClickListener {
            /** GET OBJECT **/
            val rU=rateUsNpsPresenter.rateUs!!
            rU.npscomments = requireView().findViewById<EditText>(R.id.itemSE_CommentEt).text.toString()
            rateUsNpsPresenter.nextStep()

        }
    }

    /**
     * Records the score on the presenter's entity, then sets every button's image: pink for the
     * one equal to the score and gray for the rest, so at most one is highlighted. Example:
     * iconSelect(7) stores 7, turns button 7 pink and buttons 0–6 and 8–10 gray. A value outside
     * 0–10 is still stored but leaves all eleven gray. The !! throws if the presenter has no
     * entity.
     */
    fun iconSelect(npsResponseSelected:Int){
        /** GET OBJECT **/
        val rU=rateUsNpsPresenter.rateUs!!
        rU.npsresponse = npsResponseSelected
        requireView().findViewById<ImageButton>(R.id.itemSE_0Btn).setImageResource(
            if(npsResponseSelected == 0) R.drawable.ic_number_zero_pink
            else R.drawable.ic_number_zero_gray
        )
        requireView().findViewById<ImageButton>(R.id.itemSE_1Btn).setImageResource(
            if(npsResponseSelected == 1) R.drawable.ic_number_one_pink
            else R.drawable.ic_number_one_gray
        )
        requireView().findViewById<ImageButton>(R.id.itemSE_2Btn).setImageResource(
            if(npsResponseSelected == 2) R.drawable.ic_number_two_pink
            else R.drawable.ic_number_two_gray
        )
        requireView().findViewById<ImageButton>(R.id.itemSE_3Btn).setImageResource(
            if(npsResponseSelected == 3) R.drawable.ic_number_three_pink
            else R.drawable.ic_number_three_gray
        )
        requireView().findViewById<ImageButton>(R.id.itemSE_4Btn).setImageResource(
            if(npsResponseSelected == 4) R.drawable.ic_number_four_pink
            else R.drawable.ic_number_four_gray
        )
        requireView().findViewById<ImageButton>(R.id.itemSE_5Btn).setImageResource(
            if(npsResponseSelected == 5) R.drawable.ic_number_five_pink
            else R.drawable.ic_number_five_gray
        )
        requireView().findViewById<ImageButton>(R.id.itemSE_6Btn).setImageResource(
            if(npsResponseSelected == 6) R.drawable.ic_number_six_pink
            else R.drawable.ic_number_six_gray
        )
        requireView().findViewById<ImageButton>(R.id.itemSE_7Btn).setImageResource(
            if(npsResponseSelected == 7) R.drawable.ic_number_seven_pink
            else R.drawable.ic_number_seven_gray
        )
        requireView().findViewById<ImageButton>(R.id.itemSE_8Btn).setImageResource(
            if(npsResponseSelected == 8) R.drawable.ic_number_eight_pink
            else R.drawable.ic_number_eight_gray
        )
        requireView().findViewById<ImageButton>(R.id.itemSE_9Btn).setImageResource(
            if(npsResponseSelected == 9) R.drawable.ic_number_nine_pink
            else R.drawable.ic_number_nine_gray
        )
        requireView().findViewById<ImageButton>(R.id.itemSE_10Btn).setImageResource(
            if(npsResponseSelected == 10) R.drawable.ic_number_ten_pink
            else R.drawable.ic_number_ten_gray
        )
    }

    /* OVERRIDES ================================================ */
    override fun showSpinner() {
        // Contract hooks that forward to the dialog created in onViewCreated, so they depend on
        // that dialog having been made first.
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the dialog in case it is still showing when the fragment is destroyed.
        spinnerDialog.hideSpinner()
    }

    override fun onBackPressed(): Boolean {
        return  false
    }

}
