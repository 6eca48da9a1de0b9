package com.galsalia.sw360.view.common

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.galsalia.sw360.common.BaseApplication
import com.galsalia.sw360.di.DiComponent
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButton
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent

/**
 * Base for activities that create a presenter and hand themselves to it as its view.
 */
abstract class BaseActivity <V: BaseView, P: BasePresenter<V>> : AppCompatActivity(), BaseView {

    var presenter: P? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each activity builds its first fragment again in onCreate, and its fragments get their
        // data, callback and context only from createInstance, so the system's saved fragments are
        // not restored: a recreated activity starts its flow afresh.
        super.onCreate(null)
        // Runs after super.onCreate; if createPresenter returns null, no view is attached and
        // presenter stays null.
        presenter = createPresenter()
        presenter?.view = getView()
    }
    fun showBaseCustomDialogConfirmOneButton(
            title: Any = "Confirmar",
            message: Any,
            type: Int = 0,
            url: Any = "",
            messageTwo: Any = "",
            cancellable: Boolean = false,
            onAcceptEvent: CustomDialogConfirmOneButtonEvent
    ) {

        // Text arguments are either a String or a string resource id
        val messageToString: String = if (message is String) message else getString(message as Int)
        // Arguments that are neither String nor Int throw ClassCastException here.
        val titleToString: String = if (title is String) title else getString(title as Int)
        val messageTwoToString: String = if (messageTwo is String) messageTwo else getString(messageTwo as Int)
        val urlToString: String = if (url is String) url else getString(url as Int)

        CustomDialogConfirmOneButton(
            this,
            titleToString,
            messageToString,
            urlToString,
            messageTwoToString,
            type,
            cancellable,
            onAcceptEvent
        )
    }


    abstract fun createPresenter(): P?
    abstract fun getView(): V
    abstract fun containerViewConfig(containerViewConfig: ContainerViewConfigProperties)

    override fun onDestroy() {
        super.onDestroy()
        // After destruction the presenter gets a null view, so presenter code must expect null
        // from here on.
        presenter?.view = null
    }

    fun injectorBaseActivity(): DiComponent {
        // Throws unless the application class is a BaseApplication.
        return (applicationContext as BaseApplication).injector()
    }
}
