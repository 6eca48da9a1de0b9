package com.galsalia.sw360.presenter.appointment

import android.content.Intent
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppointmentServicesCategoryContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePrice
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.appointment.AppointmentServicesCategoryFragment
import com.galsalia.sw360.view.common.components.dialog_confirm_cant.CustomDialogConfirmCantEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.offline.OfflineActivity
import javax.inject.Inject

class AppointmentServicesCategoryPresenter
@Inject
constructor(private val interactor: AppointmentServicesCategoryContract.InteractorInput)
    : BaseFragmentPresenter<AppointmentServicesCategoryContract.View>(), AppointmentServicesCategoryContract.FragmentPresenter, AppointmentServicesCategoryContract.InteractorOutput {

    // Counts successful non-empty category responses and successful price responses. checkService
    // draws the list only while this equals exactly 1, so only the first such response tries to
    // draw it. A later response pushes the count past 1 and leaves the list as it is.
    private var checkData: Int = 0
    override var appointment: AppointmentEntity? = null
    override var fragment: AppointmentServicesCategoryFragment? = null

    init {
        // Registered in init so interactor callbacks already reach this presenter when load sends
        // the first request.
        interactor.interactorOutput = this
    }

    /**
     * load
     * Metodo que carga elementos internos
     */
    override fun load() {
        fragment = view!! as AppointmentServicesCategoryFragment
        appointment?.auxInitFragment = 1

        // Needs appointment, its selected services, its appointment type and the fragment context
        // to be non-null, or the !! throws. The sede list must hold at least one entry: only the
        // first id is sent, and an empty list throws IndexOutOfBoundsException.
        interactor.getCategory(appointment?.servicesSelected!!, appointment?.idSedesSelected!![0].id, appointment?.appointmentType!!, fragment?.fragmentContext!!)
    }

    /**
     * checkService
     * Validar que se carguen los datos correctos y mostrar las categorias
     */
    private fun checkService() {
        if (checkData == 1) {
            // Both the stored categories and the stored prices must be non-null at this point, or
            // the !! throws.
            if (appointment!!.category!!.isNotEmpty()) {
                fragment?.loadCategoryAdapter(appointment!!.category!!, appointment!!.priceProducts!!)
                fragment?.stopSpinner()
            }
        }
    }

    /**
     * nextStep
     * Metodo que pide la cantidad del servicio elegido y pasa al siguiente paso
     */
    override fun nextStep(categorySelected: ResponseCategory) {
        (fragment?.fragmentContext as AppointmentActivity).showCustomDialogConfirmCant(R.string.please, R.string.amount, object : CustomDialogConfirmCantEvent {
            /**
             * onAccept
             * Metodo que al cargar la cantidad seleccionada suguarda en la entidad el producto seleccionado
             * @param cant {Int} cantidad seleccioada del servicio
             */
            override fun onAccept(cant: Int) {
                // A fresh empty list on every accept drops nails left from an earlier pick of the
                // same category object.
                categorySelected.selectedNail = arrayListOf()
                categorySelected.cant = cant
                // Callback code 1 goes to the photo step with the category held aside. Code 2
                // follows adding it directly to the selected list.
                if (categorySelected.nail == 1 && appointment?.appointmentType!!) {
                    //Si se desea elejir un servicio de la foto
                    appointment?.auxSelectCategory = categorySelected
                    fragment!!.fragmentCallback.onFragmentSuccess(1)
                } else {
                    //Si se desea elejir un servicio de la lista
                    (appointment?.selectedCategory as ArrayList<ResponseCategory>).add(categorySelected)
                    fragment!!.fragmentCallback.onFragmentSuccess(2)
                }

            }
        })
    }

    /**
     * isOnlineFailure
     * Metodo que se llama para indicar un error en la comunicación con el servidor
     */
    override fun isOnlineFailure() {
        // The spinner is hidden first. The activity is then finished, so going back from the
        // offline screen does not return here.
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as AppointmentActivity).startActivity(Intent((fragment?.fragmentContext as AppointmentActivity), OfflineActivity::class.java))
        (fragment?.fragmentContext as AppointmentActivity).finish()
    }

    /**
     * getCategorySuccessful
     * Metodo para la respuesta del servidor al consultar las categorias
     * @param data {List<ResponseCategory>} data que contiene las categorias del servicio elegido anteriormente
     */
    override fun getCategorySuccessful(data: List<ResponseCategory>) {
        // An empty result shows the empty adapter without counting toward checkData or storing
        // anything.
        if (data.isEmpty()) {
            fragment?.stopSpinner()
            fragment?.loadEmptyCategoryAdapter()
        } else {
            checkData++
            appointment?.category = data
            checkService()
        }

    }

    /**
     * getCategoryFailure
     * Metodo para error del servidor al consultar las categorias
     * @param title {Any} texto o id de codigo del titulo
     * @param message {Any} texto o id de codigo del mensaje
     */
    override fun getCategoryFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                // After the error is dismissed, the flow continues with the same code 2 used after
                // a category is added.
                fragment!!.fragmentCallback.onFragmentSuccess(2)
            }
        })
    }

    /**
     * getPriceSuccessful
     * Metodo para la respuesta del servidor al consultar los precios
     * @param data {List<ResponsePrice>} data que contiene los precios de los productos
     */
    override fun getPriceSuccessful(data: List<ResponsePrice>) {
        checkData++
        appointment?.priceProducts = data
        checkService()
    }

    /**
     * getPriceFailure
     * Metodo para error cuando el servidor rechaza la consulta de los precios
     * @param title {Any} texto o id de codigo del titulo
     * @param message {Any} texto o id de codigo del mensaje
     */
    override fun getPriceFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {
                fragment!!.fragmentCallback.onFragmentSuccess(2)
            }
        })
    }

}
