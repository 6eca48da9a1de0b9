package com.galsalia.sw360.interactor.rate_us

import com.galsalia.sw360.contract.rate_us.RateUsWebViewContract

import javax.inject.Inject

/**
 * @Interactor
 **/
class RateUsWebViewInteractor @Inject constructor() : RateUsWebViewContract.InteractorInput
