/*
 * Lets the user pick services for an appointment and passes the picked ones on to the presenter.
 * createInstance keeps the AppointmentEntity from the host in a field. onViewCreated hands that
 * entity to the presenter, builds a fixed list of six service entries, gives the list to the
 * presenter and to the RecyclerView adapter, and wires the add button. When the button is pressed,
 * the handler reads the select flag of each entry in that list, stores the selected ones on the
 * appointment and asks the presenter to move to the next step. The calls must come in order:
 * createInstance, then onCreateView (injection), then onViewCreated.
 */
package com.galsalia.sw360.view.appointment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentServicesssContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentServiceEntity
import com.galsalia.sw360.presenter.appointment.AppointmentServicesssPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.components.adapters.CustomAppointmentServiceAdapter
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

class AppointmentServicesssFragment : BaseFragment<AppointmentServicesssContract.View, AppointmentServicesssPresenter>(), AppointmentServicesssContract.View {
    @Inject
    lateinit var appointmentServicesPresenter: AppointmentServicesssPresenter
    private var data : AppointmentEntity? = null
    /**
     * Stays null until onViewCreated. initAdapter and the click handler use !! on it, so they rely
     * on onViewCreated having run first.
     */
    private var servicios : ArrayList<AppointmentServiceEntity>? = null
    override fun getFragmentContext(): Context = parentActivityContext
    override fun getFragmentView(): AppointmentServicesssContract.View = this
    override fun createPresenter(): AppointmentServicesssPresenter = appointmentServicesPresenter
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback,dataFragment: T): BaseFragment<AppointmentServicesssContract.View, AppointmentServicesssPresenter> {
        // The arguments bundle is left empty, and the entity lives only in the data field.
        arguments = Bundle()
        this.fragmentCallback = fragmentCallback
        this.parentActivityContext = context
        this.viewContainerConfig = viewContainerConfig()
        // An unchecked cast: a dataFragment of another type, or null, throws here instead of being
        // stored.
        data = dataFragment as AppointmentEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties = ContainerViewConfigProperties(true,false,"")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs before the view is returned, so the presenter is set by the time
        // onViewCreated calls it.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_appointment_services, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appointmentServicesPresenter.load()
        // The loading dialog created here is the one hidden in onDestroy.
        spinnerDialog = CustomDialogSpinnerLoad().create(getFragmentContext())

        appointmentServicesPresenter.appointment = data

        // Each view creation builds a fresh list, so flags set on entries of an earlier view are
        // not carried over.
        servicios = ArrayList()
        servicios?.add(AppointmentServiceEntity(1,false,"Promo Marzo 2020 (Valido martes y miércoles)","2h" ,"Manicure semipermanente + Spa de Bamboo en manos. La promoción favorita de nuestras clientes!!! Incluye un masaje relajante que deja tus manos como nuevas","$56.500","$66.500",1,2,0))
        servicios?.add(AppointmentServiceEntity(2,false,"Super Dip Powder (Esmalte en polvo)","1h 10Min" ,"DIP POWDER una nueva técnica para pintarse las uñas. El dip powder es un esmalte en polvo de inmersión que se aplica sobre la uña natural o en tips. Su acabado elegante deja tus manos como nuevas","$85.000",null,1,1,10))
        servicios?.add(AppointmentServiceEntity(3,false,"Super AP","1h 15Min" ,"DIP POWDER una nueva técnica para pintarse las uñas. El dip powder es un esmalte en polvo de inmersión que se aplica sobre la uña natural o en tips. Su acabado elegante deja tus manos como nuevas","$85.000",null,1,1,15))
        servicios?.add(AppointmentServiceEntity(4,false,"Super Esmalte","15Min" ,"DIP POWDER una nueva técnica para pintarse las uñas. El dip powder es un esmalte en polvo de inmersión que se aplica sobre la uña natural o en tips. Su acabado elegante deja tus manos como nuevas","$70.000","$55.000",1,0,15))
        servicios?.add(AppointmentServiceEntity(5,false,"Super Uñas","1h 15Min" ,"DIP POWDER una nueva técnica para pintarse las uñas. El dip powder es un esmalte en polvo de inmersión que se aplica sobre la uña natural o en tips. Su acabado elegante deja tus manos como nuevas","$60.000",null,1,1,15))
        servicios?.add(AppointmentServiceEntity(6,false,"Super Wow","45Min" ,"DIP POWDER una nueva técnica para pintarse las uñas. El dip powder es un esmalte en polvo de inmersión que se aplica sobre la uña natural o en tips. Su acabado elegante deja tus manos como nuevas","$40.000","$60.000",1,0,45))
        // The presenter gets the list before the adapter is built, and initAdapter passes the
        // adapter this same list.
        appointmentServicesPresenter.loadCheckServices(servicios!!)
        initAdapter()

        requireView().findViewById<Button>(R.id.frgAppoiSer_btnAdd).setOnClickListener(nexStep)

    }
    private fun initAdapter(){
        // The empty callback does nothing on item events. Selection is read from the entries'
        // select flags when the button is pressed.
        var customAppointmentServiceAdapter = CustomAppointmentServiceAdapter(servicios!!){

        }
        var linearLayoutManager = LinearLayoutManager(getFragmentContext())
        requireView().findViewById<RecyclerView>(R.id.frgAppoiSer_rcService).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.frgAppoiSer_rcService).adapter = customAppointmentServiceAdapter
    }
    /**
     * This is created with the fragment and attached to the add button in onViewCreated.
     */
    private val nexStep = View.OnClickListener {
        // Throws NullPointerException if the presenter holds no appointment, for example when
        // createInstance received a null entity.
        var appointments = appointmentServicesPresenter.appointment!!
        // Keeps list order. If only entries 2 and 5 have select set, selectedServices becomes a
        // new mutable list of those two. If none are selected, it becomes an empty list.
        appointments.selectedServices = servicios!!.filter { it.select }.toMutableList()
        appointmentServicesPresenter.nextStep()
    }
    override fun onDestroy() {
        super.onDestroy()
        spinnerDialog.hideSpinner()
    }

    override fun onDetach() {
        super.onDetach()
    }
}
