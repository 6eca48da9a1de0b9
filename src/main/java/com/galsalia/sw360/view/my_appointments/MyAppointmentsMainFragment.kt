/*
 * Shows the user's appointments in a list with an upcoming tab and a past tab, and sends users who
 * are not signed in, or who have no profile info, to other screens. createInstance stores the
 * appointment entity. onViewCreated hands that entity to the presenter and wires up the reload
 * icon and the two tab buttons. Each onResume then drives loading through loadView, and the
 * presenter calls back into loadTab, loadAdapter, showNoAppointmentsMessage and the spinner
 * methods. The callLogin and callProfile flags record that another screen was opened, so the next
 * onResume can close the activity if the user returns without completing it.
 */
package com.galsalia.sw360.view.my_appointments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.my_appointments.MyAppointmentsMainContract
import com.galsalia.sw360.entity.MyAppointmentsData
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.presenter.my_appointments.MyAppointmentsMainPresenter
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.adapters.CustomMyAppointmentResumeAdapter
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.user.MyInfoActivity
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

class MyAppointmentsMainFragment : BaseFragment<MyAppointmentsMainContract.View,
        MyAppointmentsMainPresenter>(), MyAppointmentsMainContract.View, BaseFragmentIOnBackPressed {

    @Inject
    lateinit var myaAppointmentsMainPresenter: MyAppointmentsMainPresenter

    /**
     * Set just before MyInfoActivity is opened. onResume then finishes the activity if the global
     * info flag is still false.
     */
    private var callProfile = false
    /**
     * Works like callProfile, but for LoginActivity and the global signed-in flag. No shown code
     * resets either flag.
     */
    private var callLogin  = false
    /**
     * The next-tab handler sets this to true and the past-tab handler sets it to false.
     */
    private var isNext = false
    /**
     * Set back to true each time the reload icon is tapped.
     */
    var consumeService = true
    var dataService: List<MyAppointmentsData> = listOf()
    /**
     * Stays null until createInstance runs, and onViewCreated forwards it to the presenter
     * unchanged.
     */
    private var data: MyAppointmentsEntity? = null

    override val fragmentContext: Context
        get() = parentActivityContext

    override fun getFragmentView(): MyAppointmentsMainContract.View = this

    override fun createPresenter(): MyAppointmentsMainPresenter {
        return myaAppointmentsMainPresenter
    }

    /**
     * Configures the instance before it is attached: it keeps the callback, the parent context and
     * the container config. The generic payload is cast to MyAppointmentsEntity, so a payload of
     * any other type throws ClassCastException here. Returns this so the call can be chained.
     */
    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<MyAppointmentsMainContract.View, MyAppointmentsMainPresenter> {
        arguments = Bundle()
        setFragmentCallback(fragmentCallback)
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()
        data = dataFragment as MyAppointmentsEntity
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs before inflation, so myaAppointmentsMainPresenter is set by the time
        // onViewCreated reads it. Reading it earlier throws UninitializedPropertyAccessException.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_my_appointments_main, container, false)
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true, false, "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onResume calls loadView, so the presenter has the entity
        // before any load or tab tap. The reload icon belongs to the host activity, which must be
        // a MyAppointmentsActivity or the cast fails.
        myaAppointmentsMainPresenter.setMyAppointment(data)
        (fragmentContext as MyAppointmentsActivity)
            .findViewById<ImageView>(R.id.actM_imvReload).visibility = View.VISIBLE
        (fragmentContext as MyAppointmentsActivity)
            .findViewById<ImageView>(R.id.actM_imvReload).setOnClickListener {
                // A reload only sets consumeService and asks the presenter to load again; nothing
                // on screen is cleared first.
                consumeService = true
                presenter!!.load()
            }
        // Hides the past-tab underline at the start, which leaves the upcoming tab looking
        // selected.
        requireView().findViewById<View>(R.id.frgMyAppointmentsMain_vBefore).visibility =
            View.GONE
        // Each tab only records its choice and passes true or false to the presenter's
        // loadAdapterFiltered. The presenter is expected to call back into loadAdapter.
        requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsMain_lnlNext).setOnClickListener {
            isNext = true
            myaAppointmentsMainPresenter.loadAdapterFiltered(true)
        }
        requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsMain_lnlBefore).setOnClickListener {
            isNext = false
            myaAppointmentsMainPresenter.loadAdapterFiltered(false)
        }
    }

    /**
     * Has three outcomes. A signed-in user with info loads through the presenter. A signed-in user
     * without info sees a one-button dialog, whose accept opens MyInfoActivity. A user who is not
     * signed in is sent to LoginActivity at once. Each flag is set before its activity starts, so
     * the onResume that follows the return can see it.
     */
    fun loadView() {
        if (GlobalsVar.globalIsLogueado) {
            if (GlobalsVar.globalHasDataMyInfo) {
                myaAppointmentsMainPresenter.load()
            } else {
                (fragmentContext as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
                    R.string.we_are_sorry_title, R.string.no_information_user_error, onAcceptEvent =
                    object : CustomDialogConfirmOneButtonEvent {
                        override fun onAccept() {
                            callProfile = true
                            startActivity(Intent(context, MyInfoActivity::class.java))
                        }
                    })
            }
        } else {
            callLogin = true
            startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // When the user comes back from login or the info screen and the needed global flag is
        // still false, the activity is finished instead of reopening that screen. In every other
        // case loadView runs, including the first resume.
        if(callLogin && !GlobalsVar.globalIsLogueado)
            requireActivity().finish()
        else if(callProfile && !GlobalsVar.globalHasDataMyInfo)
            requireActivity().finish()
        else
            loadView()
    }

    /**
     * Marks the chosen tab with its underline view and pink text and turns the other tab grey. The
     * list is left unchanged.
     */
    override fun loadTab(isNext: Boolean) {
        if (isNext) {
            requireView().findViewById<View>(R.id.frgMyAppointmentsMain_vBefore).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.frgMyAppointmentsMain_vNext).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsMain_txtNext).setTextColor(
                fragmentContext.getColor(R.color.colorPink))
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsMain_txtBefore).setTextColor(
                fragmentContext.getColor(R.color.colorGray))
        } else {
            requireView().findViewById<View>(R.id.frgMyAppointmentsMain_vNext).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.frgMyAppointmentsMain_vBefore).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsMain_txtNext).setTextColor(
                fragmentContext.getColor(R.color.colorGray))
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsMain_txtBefore).setTextColor(
                fragmentContext.getColor(R.color.colorPink))
        }
    }

    /**
     * Applies the same tab styling as loadTab, then either shows the empty message or fills the
     * list. The empty branch leaves the tab row and divider as they were, whereas
     * showNoAppointmentsMessage hides them.
     */
    override fun loadAdapter(data: List<MyAppointmentsData>, isNext: Boolean) {
        if (isNext) {
            requireView().findViewById<View>(R.id.frgMyAppointmentsMain_vNext).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.frgMyAppointmentsMain_vBefore).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsMain_txtNext).setTextColor(
                fragmentContext.getColor(R.color.colorPink))
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsMain_txtBefore).setTextColor(
                fragmentContext.getColor(R.color.colorGray))
        } else {
            requireView().findViewById<View>(R.id.frgMyAppointmentsMain_vNext).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.frgMyAppointmentsMain_vBefore).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsMain_txtNext).setTextColor(
                fragmentContext.getColor(R.color.colorGray))
            requireView().findViewById<TextView>(R.id.frgMyAppointmentsMain_txtBefore).setTextColor(
                fragmentContext.getColor(R.color.colorPink))
        }
        if (data.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsMain_rv).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsMain_lnlSorryMessage).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsMain_lnlTabs).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.frgMyAppointmentsMain_vDivide).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsMain_rv).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsMain_lnlSorryMessage).visibility =
                View.GONE
            // Pad hours such as "9:30" to "09:30" so they match the HH:mm pattern
            data.forEach {
                // Changes the presenter's items in place, so the padded hour stays on those
                // objects after this call.
                if(it.hour.trim().length == 4){
                    it.hour = ("0${it.hour}")
                }
            }
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.getDefault())
            // Builds each sort key from the part of dateComplete before its first space, a space,
            // the trimmed hour and ":00.000000". For example, hour "09:30" gives "<date>
            // 09:30:00.000000", which fits the formatter. A value that does not fit throws
            // DateTimeParseException, and no list is shown.
            val dataOrderBy = data.sortedBy { LocalDateTime.parse(it.dateComplete.substringBefore(" ") + " " +
                    it.hour.trim() + ":00.000000", formatter) }
            // Only the upcoming tab is sorted in ascending date-time order; the past tab keeps the
            // presenter's order. The two lambdas pass the tapped item to selectAppointmnet and
            // getSedeId.
            val adapter = CustomMyAppointmentResumeAdapter(if(isNext) dataOrderBy else data,
                isNext, { myaAppointmentsMainPresenter.selectAppointmnet(it) }, {
                    myaAppointmentsMainPresenter.getSedeId(it)
                })
            // Every call sets a new layout manager and a new adapter, replacing the previous ones.
            val llm = LinearLayoutManager(fragmentContext)
            requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsMain_rv).layoutManager = llm
            requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsMain_rv).adapter = adapter
        }
    }

    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    /**
     * Hides the tabs and the divider along with the list, so only the message is left.
     */
    override fun showNoAppointmentsMessage() {
        requireView().findViewById<RecyclerView>(R.id.frgMyAppointmentsMain_rv).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsMain_lnlTabs).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.frgMyAppointmentsMain_vDivide).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.frgMyAppointmentsMain_lnlSorryMessage).visibility =
            View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the spinner in case a load is still running when the fragment is destroyed, so the
        // dialog is not left on screen.
        spinnerDialog.hideSpinner()
    }

    override fun onBackPressed(): Boolean {
        // Leaves navigation to the presenter's backStep and always returns true, which reports the
        // back press as handled.
        myaAppointmentsMainPresenter.backStep()
        return true
    }
}
