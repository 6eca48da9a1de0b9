/*
 * Presenter for the opening rate-us step. It registers itself as the interactor's output when
 * constructed and keeps the view as a RateUsMainFragment once load runs. On nextStep it finds the
 * "homeSedeXtracking" entry in GlobalsVar.globalConfiguration, parses its JSON value with Gson,
 * and for step type 2 copies the parsed id and name into the shared rateUs entity before telling
 * the fragment callback. load must run first, because nextStep and isOnlineFailure dereference
 * fragment with !!.
 */
package com.galsalia.sw360.presenter.rate_us

import android.content.Intent

import com.google.gson.Gson
import com.galsalia.sw360.contract.rate_us.RateUsMainContract
import com.galsalia.sw360.entity.HomeSedeXtrackingGlobalParametersEntity
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseGlobalConfiguration
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.rate_us.RateUsMainFragment

import javax.inject.Inject

class RateUsMainPresenter @Inject constructor(private val interactor: RateUsMainContract.InteractorInput) : BaseFragmentPresenter<RateUsMainContract.View>(), RateUsMainContract.FragmentPresenter, RateUsMainContract.InteractorOutput {

	override var fragment: RateUsMainFragment? = null
	override var rateUs: RateUsEntity? = null

	//--------------------------------------------------------------------------------
	init {
		// Registering in init lets interactor callbacks reach this presenter from the moment it is
		// built.
		interactor.setInteractorOutput(this)
	}
	//--------------------------------------------------------------------------------

	//--------------------------------------------------------------------------------
	//region FRAGMENT PRESENTER
	override fun load() {
		// The cast throws ClassCastException if view is any other View implementation.
		fragment = view as RateUsMainFragment
	}

	override fun nextStep(type: Int) {
		// These defaults survive if the lookup or the parsing throws, so a type 2 step then stores
		// 0 and an empty name.
		var idSedeSelected = 0
		var sedeSelected = ""
		try {
			var homeSedeXtrackingGlobalParameters: ResponseGlobalConfiguration? = null
			// A null configuration throws inside the try and keeps the defaults; the break means
			// the first matching key wins.
			for (currentElement in GlobalsVar.globalConfiguration!!) {
				if (currentElement.keyParameter == "homeSedeXtracking") {
					homeSedeXtrackingGlobalParameters = currentElement
					break
				}
			}
			// A missing entry makes the !! throw, and malformed JSON makes Gson throw; the catch
			// below handles both.
			val homeSedeXtrackingGlobalParametersEntity = Gson().fromJson(homeSedeXtrackingGlobalParameters?.valueParameter!!, HomeSedeXtrackingGlobalParametersEntity::class.java)
			idSedeSelected = homeSedeXtrackingGlobalParametersEntity.id
			sedeSelected = homeSedeXtrackingGlobalParametersEntity!!.name
		} catch (e: Exception) {
			e.printStackTrace()
		}
		// Only the NPS step carries the selected sede
		when (type) {
			2 -> {
				rateUs!!.idSedeSelected = idSedeSelected
				rateUs!!.sedeSelected = sedeSelected
			}
		}
		// This runs for every type and sits outside the try, so a configuration failure never
		// blocks moving on.
		fragment!!.fragmentCallback.onFragmentSuccess(type)
	}

	override fun getQuestionsSuccessful(data: List<ResponseQuestion>) {

	}

	override fun getQuestionsFailure(title: Any, message: Any) {

	}
	//endregion
	//--------------------------------------------------------------------------------

	//--------------------------------------------------------------------------------
	//region INTERACTOR OUTPUT
	override fun isOnlineFailure() {
		// After the spinner is hidden, the host activity is finished so it no longer stays behind
		// OfflineActivity.
		fragment?.spinnerDialog?.hideSpinner()
		(fragment!!.getFragmentContext() as RateUsActivity).startActivity(Intent(fragment!!.getFragmentContext(), OfflineActivity::class.java))
		(fragment!!.getFragmentContext() as RateUsActivity).finish()
	}
	//endregion
	//--------------------------------------------------------------------------------
}
