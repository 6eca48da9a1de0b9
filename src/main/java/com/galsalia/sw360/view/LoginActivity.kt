/*
 * Signs the user in with Google or Facebook, or skips straight to HomeActivity when FirebaseAuth
 * already reports a current user. Button clicks hand the presenter either the shared
 * callbackManager (Facebook) or the request code _singGoogle (Google). Every activity result then
 * returns through onActivityResult to loginCheck, and loginSuccessful asks the presenter to
 * loadDataClient. Injection must run before super.onCreate so the lateinit loginPresenter exists
 * before createPresenter can be asked for it.
 */
package com.galsalia.sw360.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.facebook.CallbackManager
import com.google.firebase.auth.FirebaseAuth
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.LoginContract
import com.galsalia.sw360.presenter.LoginPresenter
import com.galsalia.sw360.view.common.BaseActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import com.galsalia.sw360.view.home.HomeActivity
import javax.inject.Inject

class LoginActivity() : BaseActivity<LoginContract.View, LoginPresenter>(), LoginContract.View {
    /**
     * Context
     */
    private val context: Context = this

    /**
     * Dialog spinner para mostrar procesos.
     */
    private var spinnerDialog: CustomDialogSpinnerLoad? = null

    /**
     * Presenter
     */
    @Inject lateinit var loginPresenter: LoginPresenter

    /**
     * Request code handed to loginGoogle when the Google flow starts and to loginCheck when
     * results arrive, so both calls use the same value, 1.
     */
    private val _singGoogle = 1

    /**
     * Callback de Facebook
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * ************************************
     *                  LIFE CYCLE
     * ************************************
     */

    override fun getContext(): Context {
        return this.context
    }

    override fun getView(): LoginContract.View {
        return this
    }

    override fun createPresenter(): LoginPresenter {
        return this.loginPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //Inyectando dependencias con Dagger
        injectorBaseActivity().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The dialog is created only after the layout is set, so showSpinner and stopSpinner do
        // nothing if they are called before this point.
        spinnerDialog = CustomDialogSpinnerLoad().create(this)
    }


    /**
     * Verificando si existe un user logedo en firebase
     */
    override fun onStart() {
        super.onStart()
        // Runs on every start, not just the first, so a session created elsewhere also sends the
        // user home.
        val user = FirebaseAuth.getInstance().currentUser
        if(user != null){
            Log.i("ProximateApps_TAG","Datos del usuario ${user.displayName} ${user.email}")
            val intentHome = Intent(this,HomeActivity::class.java)
            startActivity(intentHome)
            // Finishing removes the login screen, so pressing back from HomeActivity does not
            // return here.
            finish()
        }else{
            loginPresenter.load()
        }
    }

    /**
     * Render
     */
    override fun containerViewConfig(containerViewConfig: ContainerViewConfigProperties) { }

    override fun setContentView(layoutResID: Int) {
       super.setContentView(layoutResID)
        // The listener properties are initialised during construction, before onCreate, so they
        // are already set when this override wires them up.
        findViewById<Button>(R.id.actLog_btnLoginGoogle).setOnClickListener(onClickLoginGoogle)
        findViewById<Button>(R.id.actLog_btnLoginFacebook).setOnClickListener(onClickLoginFacebook)
        findViewById<ImageView>(R.id.al_bnBack).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
              // The back image uses the overridden onBackPressed, which just finishes the
              // activity.
              onBackPressed()
            }
        })

    }

    /**
     * ************************************
     *                   EVENTS
     * ************************************
     */

    /**
     * Valida respuesta de la autenticacion de facebook y google
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, is passed to loginCheck along with
        // callbackManager and _singGoogle.
        loginPresenter.loginCheck(callbackManager,requestCode,resultCode,data,_singGoogle)
    }

    override fun loginSuccessful() {
        loginPresenter.loadDataClient()
    }

    /**
     *@return evento de click para Login con Facebook
     */
    override var onClickLoginFacebook: View.OnClickListener =
        View.OnClickListener {
            loginPresenter.loginFacebook(callbackManager,this)
        }


    /**
     * @return evento de click para Login con Google
     */
    override var onClickLoginGoogle: View.OnClickListener =
        View.OnClickListener {
            loginPresenter.loginGoogle(this,_singGoogle)
        }

    /**
     * Mostrar Gif Spinner
     */
    override fun showSpinner() {
        if (spinnerDialog !== null) spinnerDialog!!.showSpinner()
    }

    /**
     * Ocultar Gif Spinner
     */
    override fun stopSpinner() {
        if (spinnerDialog !== null) spinnerDialog!!.hideSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the spinner on destroy so the dialog is not left showing once the activity is
        // gone.
        if (spinnerDialog != null) spinnerDialog!!.hideSpinner()
    }

    override fun onBackPressed() {
        finish()
    }


}
