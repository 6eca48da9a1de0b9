/*
 * Shows the first step of a rating flow: a heading styled with two fonts and a list of
 * experiences, where tapping a row records its type on the shared RateUsEntity and asks the
 * presenter to move on. createInstance must run first, because the entity is kept in a field
 * rather than in the arguments Bundle. onCreateView injects the presenter. onViewCreated then
 * hands the presenter the entity, creates the spinner dialog before load() so load can use it, and
 * builds the heading and the list.
 */
package com.galsalia.sw360.view.rate_us

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.rate_us.RateUsMainContract
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.entity.RateUsExperiencieEntity
import com.galsalia.sw360.presenter.rate_us.RateUsMainPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomRateUsExperiencieAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import javax.inject.Inject

class RateUsMainFragment: BaseFragment<RateUsMainContract.View, RateUsMainPresenter>() ,
    RateUsMainContract.View, BaseFragmentIOnBackPressed {

    /**
     * Entity from createInstance; it stays null until that call and is handed to the presenter in
     * onViewCreated.
     */
    private var data:RateUsEntity? = null
    var experience:ArrayList<RateUsExperiencieEntity>? = null

    @Inject
    lateinit var rateUsMainPresenter: RateUsMainPresenter

    override fun getFragmentContext(): Context {
        return parentActivityContext
    }

    override fun getFragmentView(): RateUsMainContract.View {
        return this
    }

    override fun createPresenter(): RateUsMainPresenter {
        return rateUsMainPresenter
    }

    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T): BaseFragment<RateUsMainContract.View, RateUsMainPresenter> {
        // Replaces arguments with an empty Bundle; the entity is never put into it.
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
        // Injection happens before the view is returned, so the presenter is set by the time
        // onViewCreated uses it.
        return inflater.inflate(R.layout.fragment_rate_us_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** SET OBJECT DATA BASE **/
        rateUsMainPresenter.rateUs = data
        /** SPINNER **/
        spinnerDialog = CustomDialogSpinnerLoad().create(getFragmentContext())
        rateUsMainPresenter.load()

        /** MAIN TEXT **/
        loadMainText()
        /** ADAPTER EXPERIENCE **/
        experience = arrayListOf<RateUsExperiencieEntity>(
            RateUsExperiencieEntity(1, "Sede")
        )
        // The list is built locally with a single entry, so the RecyclerView shows exactly one
        // row.
        loadAdapterRateUsExperiece(experience!!)
    }

    private fun loadMainText(){
        // Three string resources are joined into HTML, with the middle one wrapped in big, bold,
        // coloured markup. Html.fromHtml turns those tags into style spans on the returned text.
        requireView().findViewById<TextView>(R.id.frgRateUs_tv1).text = Html.fromHtml(getString(R.string.rate_us_experience) +
                "<big><b><font color=#de166e> "+ getString(R.string.rate_us_experience2) + "\n" +
                "</font></b></big>"+getString(R.string.rate_us_experience3))
        val text = requireView().findViewById<TextView>(R.id.frgRateUs_tv1).text
        // SpannableString copies the spans already on the text, so the size, weight and colour
        // from the HTML survive next to the typeface spans added below.
        val spannable: Spannable = SpannableString(text)

        val typefaceGeneral: Typeface? = Typeface.create(
            ResourcesCompat.getFont(context!!, R.font.mf_hey_pretty_girl),
            Typeface.NORMAL
        )
        val typefaceTahome: Typeface? = ResourcesCompat.getFont(context!!, R.font.tahoma)

        // Tahoma before "SUPER" and from "que" on, the decorative font in between
        val superIdx = requireView().findViewById<TextView>(R.id.frgRateUs_tv1).text.indexOf("SUPER")
        val queIdx = requireView().findViewById<TextView>(R.id.frgRateUs_tv1).text.indexOf("que")
        val leng = requireView().findViewById<TextView>(R.id.frgRateUs_tv1).text.length

        // setSpan needs 0 <= start <= end <= length, so the text must contain SUPER before que;
        // indexOf is case-sensitive and takes the first match. Example: in a 40-character text
        // with SUPER at 12 and que at 30, Tahoma covers 0–12, the decorative font 12–30 and Tahoma
        // again 30–40.
        spannable.setSpan (
            TypefaceSpan(typefaceTahome!!), 0, superIdx, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan (
            TypefaceSpan(typefaceGeneral!!), superIdx, queIdx, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan (
            TypefaceSpan(typefaceTahome), queIdx, leng, Spannable.SPAN_INCLUSIVE_INCLUSIVE)


        requireView().findViewById<TextView>(R.id.frgRateUs_tv1).text = spannable
    }

    /**
     * EXPERIENCES ==========================================+>
     * @param dat experiences to list; selecting one moves to the next step
     */
    override fun loadAdapterRateUsExperiece(dat: List<RateUsExperiencieEntity>) {
        // Each tap writes the tapped entry's experiencieType to the presenter's rateUs, then
        // passes the same type to nextStep. The !! throws if the presenter holds no entity.
        val adapter1 = CustomRateUsExperiencieAdapter (dat) {
            /** GET OBJECT **/
            val rU=rateUsMainPresenter.rateUs!!
            rU.type = it.experiencieType
            rateUsMainPresenter.nextStep(it.experiencieType)
        }
        val manager = LinearLayoutManager(getFragmentContext())
        requireView().findViewById<RecyclerView>(R.id.frgRateUs_ExperienceRv).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.frgRateUs_ExperienceRv).adapter = adapter1
    }


    override fun onDestroy() {
        super.onDestroy()
        // Hides a spinner still showing from load() so it does not stay up after the fragment is
        // destroyed.
        spinnerDialog.hideSpinner()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
