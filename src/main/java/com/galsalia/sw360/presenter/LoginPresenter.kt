package com.galsalia.sw360.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.widget.Toast

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.LoginContract
import com.galsalia.sw360.entity.NotificationAppFMS
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.offline.OfflineActivity

import javax.inject.Inject

class LoginPresenter @Inject constructor(private val interactor: LoginContract.InteractorInput): BasePresenter<LoginContract.View>(), LoginContract.Presenter, LoginContract.InteractorOutput {

  override var activity: LoginActivity? = null

  private var notificationAppFMS: NotificationAppFMS? = null

  private var PRIVATE_MODE = 0

  // INIT
  init {
    // Registers as the interactor's output in init, so every callback below reaches this
    // presenter.
    interactor.interactorOutput = this
  }

  /*
  **------------------------------------------------------------------------------------------------------------*
  **FUNCIONES PRESENTER.
  **------------------------------------------------------------------------------------------------------------*
  */

  /*
    FUNCION LOAD. Función encargada de definiciones iniciales en la inicialización de la actividad
    *****************************************************************************
   */
  override fun load(){
    // SPINNER
    val activity: LoginActivity = this.view as LoginActivity
    // The spinner started here is stopped by deleteTokenFromUserSuccessful or
    // deleteTokenFromUserFailure. The cast above throws if the view is null or is not a
    // LoginActivity.
    this.view?.showSpinner()
    //INTERACTOR - ELIMINAR TOKEN ANTIGUO
    interactor.deleteTokenFromUser(activity.contentResolver)
  }

  /*
    FUNCION LOGIN FACEBOOK
    *** PARAMS ******************************************************************
    *callbackManager: CallbackManager - Objeto para administrar el callback al
    *                 loguearse en facebook (API Facebook)
    *activity: Activity - Actividad para mostrar la intencion desde el presenter
    *****************************************************************************
   */
  override fun loginFacebook(callbackManager: CallbackManager, activity: Activity) {
    //INTERACTOR - OBTENER CAMPOS REQUERIDOS PARA ALMACENAR TOKEN
    interactor.getDataTokenPush()
    // Push-token data is requested before the Facebook login starts. Its result is stored by
    // getDataTokenPushSuccessfulOutput.
    interactor.loginFacebook(callbackManager = callbackManager, activity = activity)
  }


  /*
    FUNCION LOGIN GOOGLE
    *** PARAMS ******************************************************************
    *activity: Activity - Actividad para mostrar la intencion desde el presenter
    *_singGoogle: Int - Valor para convertir el logueado con google en login
    *****************************************************************************
   */
  override fun loginGoogle(activity: Activity, _singGoogle: Int) {
    //INTERACTOR - OBTENER CAMPOS REQUERIDOS PARA ALMACENAR TOKEN
    interactor.getDataTokenPush()
    // Push-token data is requested here as well, before the Google flow starts.
    interactor.loginGoogle(activity = activity, _singGoogle = _singGoogle)
  }

  /*
    FUNCION LOGIN CHECK
    *** PARAMS ******************************************************************
    *callbackManager: CallbackManager - Objeto para administrar el callback al
    *                 loguearse en facebook (API Facebook)
    *****************************************************************************
   */
  override fun loginCheck(callbackManager: CallbackManager, requestCode: Int, resultCode: Int, data: Intent?, _singGoogle: Int) {
     //INTERACTOR - CALLBACK
     interactor.loginCheck(callbackManager = callbackManager, requestCode = requestCode, resultCode = resultCode, data = data, _singGoogle = _singGoogle)
  }


  /*
  **------------------------------------------------------------------------------------------------------------*
  **FUNCIONES INTERACTOR OUTPUT.
  **------------------------------------------------------------------------------------------------------------*
  */

  /*
    FUNCION SUCCESSFUL OUTPUT INTERACTOR. CONTINUAR LA NAVEGACION DEL USUARIO FACEBOOK
    *****************************************************************************
   */
  override fun loginFacebookOutputSuccessful() {
    this.view?.showSpinner()
    // Successful login continues through a chain of steps. loadDataClient runs, then
    // loadDataClientSuccessful registers the push token, and registerTokenFromUserSuccessful
    // closes the login screen. If registering the token fails, the user is sent to HomeActivity
    // instead.
    loadDataClient()
  }

  /*
    FUNCION FAILURE OUTPUT INTERACTOR. ERROR EN EL LOGUEO
    *****************************************************************************
   */
  override fun loginFacebookOutputFailure(title: Any, message: Any) {
    // The message may be plain text or a string resource id. Any other type throws
    // ClassCastException when cast to Int.
    val messageError = if(message is String) message else this.view?.getContext()?.resources?.getString(message as Int)
    val context = this.view?.getContext()
    Toast.makeText(context, messageError, Toast.LENGTH_LONG).show()
  }

  /*
    FUNCION SUCCESSFUL OUTPUT INTERACTOR. CONTINUAR LA NAVEGACION DEL USUARIO GOOGLE
    *****************************************************************************
   */
  override fun loginGoogleOutputSuccessful() {
    // SPINNER
    this.view?.showSpinner()
    // INTERACTOR - CARGAR DATOS DEL CLIENTE
    loadDataClient()
  }


  /*
    FUNCION FAILURE OUTPUT INTERACTOR. ERROR EN EL LOGUEO
    *****************************************************************************
   */
  override fun loginGoogleOutputFailure(title: Any, message:  Any) {
    val messageError = if(message is String) message else this.view?.getContext()?.resources?.getString(message as Int)
    val context = this.view?.getContext()
    Toast.makeText(context, messageError, Toast.LENGTH_LONG).show()
  }


  /*
    FUNCION LOAD DATA CLIENT. LLAMADO AL INTERACTOR PARA CONSULTAR INFORMACION USUARIO REGISTRADO PREVIAMENTE
    *****************************************************************************
   */
  override fun loadDataClient() {
    // SPINNER
    this.view?.showSpinner()
    //INTERACTOR - DATA CLIENTE
    interactor.loadDataClient()
  }

  /*
    FUNCION ERROR EN CONECTIVIDAD
    *****************************************************************************
   */
  override fun isOnlineFailure() {
    // Losing connectivity ends the login flow. The spinner is stopped, OfflineActivity opens, and
    // this screen finishes.
    val activity: LoginActivity = this.view as LoginActivity
    // SPINNER
    activity.stopSpinner()
    (this.view as LoginActivity).startActivity(Intent(this.view as Context, OfflineActivity::class.java))
    (this.view as LoginActivity).finish()
  }


  /*
    LOG OUT
    *****************************************************************************
   */
  fun logOut() {
    // Signs out of both Firebase and Facebook so that neither provider keeps a session after
    // logout, then closes the login screen.
    FirebaseAuth.getInstance().signOut()
    LoginManager.getInstance().logOut()
    // PRIVATE_MODE is 0, the same value as Context.MODE_PRIVATE. Clearing "userDetails" also
    // removes the typeLogin saved by saveTypeLogin.
    var sharedPreferences: SharedPreferences = (this.view as LoginActivity).getSharedPreferences("userDetails", PRIVATE_MODE)
    sharedPreferences.edit().clear().apply()
    (this.view as LoginActivity).finish()
  }

  /*
    SAVE TYPE LOGIN
      * typeLogin: tipo de login del usuario
    *****************************************************************************
   */
  override fun saveTypeLogin(typeLogin: Int) {
    // Caches the view as activity. unsuscribeUser reads this field, so its dialog shows only after
    // this method or an outside assignment has set it. Otherwise the call does nothing.
    this.activity = this.view as LoginActivity
    val sharedPreferences: SharedPreferences = this.activity!!.getSharedPreferences("userDetails", PRIVATE_MODE)
    // Both branches store typeLogin under the same key, so the result does not depend on the
    // "userDetails" flag.
    if (sharedPreferences.getBoolean("userDetails",false)){
      sharedPreferences.edit().putInt("typeLogin",typeLogin).apply()
    }else{
      val editor1 = sharedPreferences.edit()
      editor1.putInt("typeLogin",typeLogin)
      editor1.apply()
    }
  }


  /*
    UNSUSCRIBE USER
    *****************************************************************************
   */
  override fun unsuscribeUser() {
    this.activity?.showBaseCustomDialogConfirmOneButton(title = R.string.we_are_sorry_title, message = R.string.unsuscribe_user, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
      override fun onAccept() {
        // Performs the same sign-out and preference clearing as logOut, but keeps the activity
        // open and only stops the spinner.
        FirebaseAuth.getInstance().signOut()
        LoginManager.getInstance().logOut()
        // The view is read when the button is pressed, not when the dialog is built. The cast
        // throws if the view has been detached by then.
        var sharedPreferences: SharedPreferences = (view as LoginActivity).getSharedPreferences("userDetails", PRIVATE_MODE)
        sharedPreferences.edit().clear().apply()
        GlobalsVar.globalIsLogueado = false
        view?.stopSpinner()
      }
    })
  }


  /*
    FUNCION LOAD CLIENT NO REGISTER. ERROR EN LA BUSQUEDA PREVIA
    *****************************************************************************
   */
  override fun loadClientNoRegistered() {
    (this.view as LoginActivity).finish()
  }


  /*
  **------------------------------------------------------------------------------------------------------------*
  **FUNCIONES INTERACTOR OUTPUT.
  **------------------------------------------------------------------------------------------------------------*
  */

  /*
    FUNCION SUCCESS OUTPUT - INTERACTOR
    *****************************************************************************
   */
  override fun loadDataClientSuccessful() {
    // INTERACTOR
    interactor.registerTokenFromUser(content = (this.view as LoginActivity).contentResolver)
  }

  /*
    FUNCION FAILURE OUTPUT - INTERACTOR
    *****************************************************************************
   */
  override fun loadDataClientFailure(errorCode: Int) {
    // SPINNER
    this.view?.stopSpinner()
  }



  /*
    FUNCION SUCCESSFUL OUTPUT INTERACTOR. SE ALMACENO EL TOKEN CORRECTAMENTE
    *****************************************************************************
   */
  override fun registerTokenFromUserSuccessful(isSuccessful: Boolean) {
    //SE CIERRAN SPINNERS
    this.view?.stopSpinner()

    //SE CIERRA LOGIN (ACTIVITY)
    (this.view as LoginActivity).finish()
  }

  /*
    FUNCION FAILURE OUTPUT INTERACTOR. ERROR EN EL ALMACENAMIENTO DEL TOKEN
    *****************************************************************************
   */
  override fun registerTokenFromUserFailure(errorCode: Int) {
    // SPINNER
    this.view?.stopSpinner()
    // NAVEGACION
    (this.view as LoginActivity).startActivity(Intent(this.view as Context, HomeActivity::class.java))
    (this.view as LoginActivity).finish()
  }


  /*
    FUNCION SUCCESSFUL OUTPUT INTERACTOR. SE ELIMINO EL TOKEN CORRECTAMENTE
    *****************************************************************************
   */
  override fun deleteTokenFromUserSuccessful(isSuccessful: Boolean) {
    // SPINNER
    this.view?.stopSpinner()
  }

  /*
    FUNCION FAILURE OUTPUT INTERACTOR. ERROR EN LA ELIMINACION DEL TOKEN
    *****************************************************************************
   */
  override fun deleteTokenFromUserFailure(errorCode: Int) {
    this.view?.stopSpinner()
    // The failure is shown before logOut runs, because logOut finishes the activity.
    Toast.makeText((this.view as LoginActivity), "Error en la carga de parámetros iniciales 01x02", Toast.LENGTH_LONG).show()
    this.logOut()
  }

  /*
    FUNCION INTERACTOR - SUCCESSFUL - TOKEN PUSH FMS
    *****************************************************************************
   */
  override fun getDataTokenPushSuccessfulOutput(data: NotificationAppFMS) {
    // Keeps the push-token data from the interactor for later use and stops the spinner shown
    // during loading.
    this.notificationAppFMS = data
    this.view?.stopSpinner()
  }

  /*
    FUNCION INTERACTOR - SAVE DATA TOKEN SUCCESSFUL
    *****************************************************************************
   */
  override fun saveDataTokenPushSuccessfulOutput() {
    this.view?.stopSpinner()
  }

}
