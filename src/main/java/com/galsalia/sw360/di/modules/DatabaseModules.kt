/*
 * Dagger module that stores the application instance but provides no bindings.
 */
package com.galsalia.sw360.di.modules

import com.galsalia.sw360.common.BaseApplication
import dagger.Module

@Module
class DatabaseModules(val context: BaseApplication) {

}
