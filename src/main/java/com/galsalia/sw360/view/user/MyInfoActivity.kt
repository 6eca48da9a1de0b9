/*
 * Shows and edits the signed-in user's personal data and acts as the View half of MyInfoContract,
 * while MyInfoPresenter handles loading, saving and navigation. onCreate wires the click listeners
 * and, when GlobalsVar.globalIsLogueado is set, asks the presenter to load. The overridden
 * contract methods fill the spinners, pick their initial items, and copy GlobalsVar.globalMyInfo
 * into the fields when the loader stops. Save gathers every field into one presenter call, and
 * field errors come back through the border and dialog methods. The calls counter, shared by
 * onCreate and onResume, decides whether a resume reloads, opens login or closes the screen.
 */
package com.galsalia.sw360.view.user

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.user.MyInfoContract
import com.galsalia.sw360.presenter.user.MyInfoPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.MainActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.components.dialog_alert.CustomDialogEvent
import com.galsalia.sw360.view.common.components.dialog_picker.DatePickerSpinnerFragment
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import kotlinx.android.synthetic.main.activity_my_info.*

import javax.inject.Inject

class MyInfoActivity : MainActivity<MyInfoContract.View, MyInfoPresenter>(), MyInfoContract.View {
    @Inject
    lateinit var myInfoPresenter: MyInfoPresenter

    // 0 = not loaded yet, 1 = loading, 2 = loaded
    private var calls: Int = 0

    override val context: Context get() = this
    override fun getView(): MyInfoContract.View = this
    override fun createPresenter(): MyInfoPresenter {
        return myInfoPresenter
    }

    override fun containerViewConfig(containerViewConfig: ContainerViewConfigProperties) {
        // The incoming config is ignored, so this screen always uses the same fixed properties.
        super.containerViewConfig(ContainerViewConfigProperties(true, false, ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so myInfoPresenter is assigned before anything
        // reads it, because reading an unset lateinit throws.
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        // spinnerDialog is created before any load starts, because showSpinner, stopSpinner and
        // onDestroy all dereference it with !!.
        spinnerDialog = CustomDialogSpinnerLoad().create(this)
        setContentView(R.layout.activity_my_info)
        actMyInfo_btnSave.setOnClickListener(onClickSave)
        actMyInfo_edtBirthDate.setOnClickListener { showDatePickerDialog() }
        actM_bnBack.setOnClickListener { onBackPressed() }
        actMyInfo_tvTerms.setOnClickListener(termsOnClickListener)
        actMyInfo_tvDataPolity.setOnClickListener(politicsOnClickListener)
        val globalIsLogueado = GlobalsVar.globalIsLogueado
        if (globalIsLogueado){
            // Setting calls to 1 makes the first onResume skip a second load: with calls == 1
            // neither branch there matches, so it only sets calls to 2.
            calls = 1
            myInfoPresenter.load()
        }
    }

    /**
     * The document type id and abbreviation both come from the same selected item, and the gender
     * id comes from the other spinner. Both casts rely on the adapters being built from
     * ResponseDocGenType lists.
     */
    var onClickSave = View.OnClickListener {
        myInfoPresenter.saveMyInfo(actMyInfo_edtName.text.toString(),
                actMyInfo_edtLastNames.text.toString(),
                (actMyInfo_spinDocType.selectedItem as ResponseDocGenType).id,
                actMyInfo_edtNumDoc.text.toString(),
                actMyInfo_edtBirthDate.text.toString(),
                actMyInfo_edtEmail.text.toString(),
                actMyInfo_edtCellPhone.text.toString(),
                (actMyInfo_spinGender.selectedItem as ResponseDocGenType).id,
                actMyInfo_cbTermsAndPolity.isChecked,
                (actMyInfo_spinDocType.selectedItem as ResponseDocGenType).abrev)

    }

    private val termsOnClickListener = View.OnClickListener {
        myInfoPresenter.goToViewTermsAndConditions()
    }

    private val politicsOnClickListener = View.OnClickListener {
        myInfoPresenter.goToViewPolitics()
    }

    private fun showDatePickerDialog() {
        DatePickerSpinnerFragment.newInstance(DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val date = "$year-${(month + 1).twoDigits()}-${day.twoDigits()}"
            actMyInfo_edtBirthDate.setText(date)
        })
            .show(supportFragmentManager, "datePicker")
    }

    /**
     * Pads values of 9 or less with a leading zero, so 7 gives "07" and 12 gives "12".
     */
    fun Int.twoDigits(): String = if (this <= 9) "0$this" else this.toString()

    override fun getOnItemSelectedDocType(): AdapterView.OnItemSelectedListener = onItemSelectedDocType

    private val onItemSelectedDocType = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(p0: AdapterView<*>?) {
        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The selected view can be null before the spinner has laid out its item, so it is
            // checked before the cast. Each selection recolors the closed spinner's text gray.
            if (actMyInfo_spinDocType.selectedView != null) {
                val tv = actMyInfo_spinDocType.selectedView as TextView
                tv.setTextColor(resources.getColor(R.color.colorGray))
            }
        }
    }

    override fun getOnItemSelectedGender(): AdapterView.OnItemSelectedListener = onItemSelectedGender

    private val onItemSelectedGender = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(p0: AdapterView<*>?) {
        }

        override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
            if (actMyInfo_spinGender.selectedView != null) {
                val tv = actMyInfo_spinGender.selectedView as TextView
                tv.setTextColor(resources.getColor(R.color.colorGray))
            }
        }
    }

    override fun showSpinner() {
        spinnerDialog!!.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog!!.hideSpinner()
        // Besides hiding the loader, this fills the form from GlobalsVar.globalMyInfo, which must
        // be non-null when it is called or the !! throws.
        actMyInfo_edtName.setText(GlobalsVar.globalMyInfo!!.names)
        actMyInfo_edtLastNames.setText(GlobalsVar.globalMyInfo!!.lastNames)
        actMyInfo_edtBirthDate.setText(GlobalsVar.globalMyInfo!!.birthDate)
        actMyInfo_edtCellPhone.setText(GlobalsVar.globalMyInfo!!.celPhone)
        actMyInfo_edtEmail.setText(GlobalsVar.globalMyInfo!!.email)
        actMyInfo_edtNumDoc.setText(GlobalsVar.globalMyInfo!!.documentNum)
        // Only the value 1 locks the document fields, and nothing here enables them again.
        if (GlobalsVar.globalMyInfo!!.documentLock == 1) {
            actMyInfo_spinDocType.isEnabled = false
            actMyInfo_edtNumDoc.isEnabled = false
        }

    }


    override fun loadAdapterDocumentsType(dat: List<ResponseDocGenType>) {
        val adaptador = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
                dat)
        // The open dropdown uses the custom layout, while the closed spinner keeps the platform
        // layout passed to the constructor.
        adaptador.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        actMyInfo_spinDocType.onItemSelectedListener = getOnItemSelectedDocType()
        actMyInfo_spinDocType.adapter = adaptador
    }

    override fun loadAdapterGenderType(dat: List<ResponseDocGenType>) {
        val adaptador = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
                dat)
        adaptador.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        actMyInfo_spinGender.onItemSelectedListener = getOnItemSelectedGender()
        actMyInfo_spinGender.adapter = adaptador

    }

    override fun loadInitDocumentType(index: Int) {
        // The index refers to the list given to loadAdapterDocumentsType, so that list must
        // already be set.
        actMyInfo_spinDocType.setSelection(index)
    }

    override fun loadInitGenderType(index: Int) {
        actMyInfo_spinGender.setSelection(index)

    }

    override fun hideTermsAndPolityCheckBox() {
        actMyInfo_cbTermsAndPolity.visibility = View.GONE
    }


    /**
     * drawable is a resource id applied to the field's container, and the same pattern repeats for
     * each field below.
     */
    override fun nameSetBorderBackground(drawable: Int) {
        frgI_lnlName.setBackgroundResource(drawable)
    }

    override fun lastNameSetBorderBackground(drawable: Int) {
        frgI_lnlApellido.setBackgroundResource(drawable)
    }

    override fun documentNumberSetBorderBackground(drawable: Int) {
        frgI_lnlNumDoc.setBackgroundResource(drawable)
    }

    override fun emailSetBorderBackground(drawable: Int) {
        frgI_lnlEmail.setBackgroundResource(drawable)
    }

    override fun phoneNumberSetBorderBackground(drawable: Int) {
        frgI_lnlCellphone.setBackgroundResource(drawable)
    }


    override fun showCustomDialogView(title: Any, message: Any, type: String, onAceppt: CustomDialogEvent?) {
        // A null callback selects the base overload that takes no accept handler.
        if (onAceppt != null) {
            showCustomDialog(title, message, type, onAceppt)
        } else {
            showCustomDialog(title, message, type)
        }
    }

    override fun onResume() {
        super.onResume()
        val globalIsLogueado = GlobalsVar.globalIsLogueado
        if (globalIsLogueado) {
            // When the user is logged in and calls is 0 or 2, the screen reloads on resume and
            // returns early.
            if (calls == 0 || calls == 2) {
                calls = 1
                myInfoPresenter.load()
                // calls becomes 2 as soon as load() returns, whether or not the data has arrived
                // yet.
                calls = 2
                return
            }
        }

        // Trace for a logged-out user: onCreate leaves calls at 0, so this resume opens login and
        // sets calls to 2. On the next resume the activity finishes if the user is still logged
        // out, or reloads if they are now logged in.
        if (calls == 0) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        } else if (calls == 2) {
            finish()
        }
        calls = 2
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loader in case a load is still showing it when the activity is destroyed.
        spinnerDialog!!.hideSpinner()
    }
}
