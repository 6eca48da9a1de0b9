/*
 * Checks the dependency graph and the networking layer under Robolectric. The first test walks
 * DiComponent by reflection and builds a target for each inject method. It then asserts that every
 * @Inject field of the target, inherited ones included, is non-null after injection. The second
 * test takes two Retrofit instances from CommonModules and sends the same token registration
 * through TokenPushNetworking with each. It compares the callback's outcome, recorded as a string.
 */
package com.galsalia.sw360

import android.app.Activity
import com.galsalia.sw360.common.BaseApplication
import com.galsalia.sw360.di.DiComponent
import com.galsalia.sw360.di.modules.CommonModules
import com.galsalia.sw360.repository.contracts.token_push.TokenPushNetworkingContract
import com.galsalia.sw360.repository.networking.TokenPushNetworking
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPush
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import javax.inject.Inject

/** The graph BaseApplication builds, and the encrypted transport every networking class uses. */
@RunWith(RobolectricTestRunner::class)
class InfraTest {
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost()
    }

    @After
    fun tearDown() = host.stop()

    @Test
    fun everyInjectOfTheGraphFillsItsFields() {
        val component = (host.app as BaseApplication).injector()
        // Every method whose name starts with inject is exercised, so a new one is covered without
        // editing this test. Its first parameter is the type to fill.
        val injects = DiComponent::class.java.methods.filter { it.name.startsWith("inject") }
        for (inject in injects) {
            val type = inject.parameterTypes[0]
            @Suppress("UNCHECKED_CAST")
            val target: Any = if (Activity::class.java.isAssignableFrom(type))
                // Activities come from buildActivity(...).get(), which gives the instance without
                // running onCreate, so only the inject call can fill their fields. Any other
                // target type needs a no-argument constructor.
                Robolectric.buildActivity(type as Class<Activity>).get() else type.getDeclaredConstructor().newInstance()
            inject.invoke(component, target)
            // The walk goes from the type up through each superclass, so fields that a base class
            // declares with @Inject are checked too.
            val fields = generateSequence<Class<*>>(type) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                .filter { it.isAnnotationPresent(Inject::class.java) }.toList()
            assertTrue("${type.simpleName} has no @Inject field", fields.isNotEmpty())
            // isAccessible lets private fields be read. The failure message names the type and the
            // field that stayed null.
            fields.forEach { it.isAccessible = true; assertNotNull("${type.simpleName}.${it.name}", it.get(target)) }
        }
    }

    /** A reply decrypts with its service's key; one that doesn't decrypt reaches the caller as a failure. */
    @Test
    fun repliesDecryptWithTheirServiceKeyOnly() {
        val modules = CommonModules(host.app as BaseApplication)
        val sw360 = register(modules.retrofitRESTProximate(), "token-a")
        assertEquals("ok", sw360)
        assertTrue(host.backend.tokens().any { it["token"].asString == "token-a" })

        // The same request goes through the other service's Retrofit. Its key cannot decrypt this
        // backend's reply, so the failure callback fires, and the result starts with code 3 and
        // the decoding message.
        val wrongKey = register(modules.retrofitRESTXtrackingProximate(), "token-b")
        assertTrue(wrongKey, wrongKey.startsWith("3:No fue posible decodificar la respuesta"))
    }

    /**
     * Records only the outcome of registerDeviceOnServer, as "ok" or as "code:message", and waits
     * until a callback has set it. The other callbacks stay empty because only a registration is
     * sent here.
     */
    private fun register(retrofit: Retrofit, token: String): String {
        var result: String? = null
        val networking = TokenPushNetworking(retrofit)
        networking.networkingOutput = object : TokenPushNetworkingContract.NetworkingOutput {
            override fun registerDeviceOnServerSuccessfulNetworkingOutput(isSuccessful: Boolean) { result = "ok" }
            override fun registerDeviceOnServerFailureNetworkingOutput(code: Int, message: String?) { result = "$code:$message" }
            override fun deleteTokenFromUserSuccessfulNetworkingOutput(isSuccessful: Boolean) {}
            override fun deleteTokenFromUserFailureNetworkingOutput(code: Int, message: String?) {}
            override fun registerTokenFromUserSuccessfulNetworkingOutput(isSuccessful: Boolean) {}
            override fun registerTokenFromUserFailureNetworkingOutput(code: Int, message: String?) {}
        }
        networking.registerDeviceOnServer(RequestTokenPush(token, "android", "android-id-test"))
        host.await("the reply") { result != null }
        return result!!
    }
}
