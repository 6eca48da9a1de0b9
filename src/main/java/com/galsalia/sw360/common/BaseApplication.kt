/*
 * Application subclass that registers an activity lifecycle tracker and builds the Dagger
 * component from four module instances when the process starts, then hands that component out
 * through injector().
 */
package com.galsalia.sw360.common

import android.app.Application

import com.galsalia.sw360.di.DaggerDiComponent
import com.galsalia.sw360.di.DiComponent
import com.galsalia.sw360.di.modules.CommonModules
import com.galsalia.sw360.di.modules.InteractorModules
import com.galsalia.sw360.di.modules.PresenterModules
import com.galsalia.sw360.di.modules.RepositoryModules
import com.galsalia.sw360.utils.ApplicationLifecycleTracker

class BaseApplication: Application() {

   private lateinit var diComponent: DiComponent



    override fun onCreate() {
        super.onCreate()

        registerActivityLifecycleCallbacks(ApplicationLifecycleTracker())

        this.diComponent = DaggerDiComponent.builder()
            .commonModules(CommonModules(this))
            .interactorModules(InteractorModules())
            .presenterModules(PresenterModules())
            .repositoryModules(RepositoryModules())
            .build()
    }

     /**
      * Throws UninitializedPropertyAccessException if called before onCreate has assigned
      * diComponent, because the field is lateinit.
      */
     fun injector(): DiComponent {
        return diComponent
    }


}
