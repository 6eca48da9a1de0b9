package com.galsalia.sw360.interactor.wallet

import android.content.Intent

import com.galsalia.sw360.contract.wallet.WalletMainContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletHistoricalTransaction
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar

import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

/**
 * Registers itself as the repository's wallet-history output in init, so success and failure
 * results come back to this instance without any extra setup step.
 */
class WalletMainInteractor @Inject constructor(private val repoClassificationType: ClassificationTypeRepositoryContract.Input) : WalletMainContract.InteractorInput, ClassificationTypeRepositoryContract.GetWalletHistoricalTransactionOutput {

  override var interactorOutput: WalletMainContract.InteractorOutput? = null

  // LOG CAT
  private var logTag = "<< WalletMainInteractor >>"

  init {
    // INICIALIZACION REPOSITORY HISTORICO WALLET
    repoClassificationType.getWalletHistoricalTransactionOutput = this
  }

  override fun loadHeader(data: Intent?) {
    data?.let { unwrappedData ->
      val objectResponse = unwrappedData.getSerializableExtra("responseWalletBalance") as ResponseWalletBalance
      interactorOutput?.let {
        // Uses Colombian Spanish currency format with no fraction digits. The value is rounded
        // half-even, so 12345.6 shows as 12346 and 2.5 shows as 2, before grouping and the symbol
        // are applied.
        val nf = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
        nf.maximumFractionDigits = 0
        val freeValue = nf.format(objectResponse.freeValue.toDouble())
        val nfz = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
        nfz.maximumFractionDigits = 0
        val exchangeValue = nfz.format(objectResponse.exchangeValue.toDouble())
        val nfw = NumberFormat.getCurrencyInstance(Locale("es", "CO"))
        nfw.maximumFractionDigits = 0
        val totalValue = nfw.format(objectResponse.totalValue.toDouble())
        it.loadHeaderSuccessfull(freeValue, exchangeValue, totalValue)
      }
    }
  }

  /*
  ** FUNCION ENCARGADA DE CONSULTAR EL HISTORICO DE TRANSACCIONES DEL WALLET DEL CLIENTE
  */
  override fun getWalletHistoricalTransaction() {
    // GlobalsVar.globalMyInfo.idClient must already hold the signed-in client before this runs.
    repoClassificationType.repoGetWalletHistoricalTransaction(GlobalsVar.globalMyInfo.idClient)
  }

  /*
    FUNCION SUCCESSFUL OUTPUT REPOSITORY. HISTORICO DE TRANSACCIONES WALLET
    *** PARAMS ******************************************************************
    * data: Objeto de información con el response de la aplicación
    *****************************************************************************
   */
  override fun repoGetWalletHistoricalTransactionSuccessfulOutput(data: List<ResponseWalletHistoricalTransaction>) {
    // Any exception here is reported as error code 5 through the failure path. This includes
    // exceptions thrown by the output's own success handler.
    try {
      // Changes the repository's list in place before handing it on. Running this loop twice on
      // the same list would flip the signs back.
      for (wtx in data) {
        // VALOR DE TRANSACCION NEGATIVO PARA LOS TIPOS [2] [3] [4]
        val transactionType = wtx.transactionType
        when(transactionType){
          // Types 2, 3 and 4 are stored as negatives. For example, a type 3 transaction of 5000
          // becomes -5000. Every other type keeps its sign.
          2,3,4 -> {
            wtx.transactionValue = wtx.transactionValue*-1
          }
        }
      }
      interactorOutput?.getWalletHistoricalTransactionSuccessfull(data)
    } catch (e: Exception) {
      e.printStackTrace()
      repoGetWalletHistoricalTransactionFailureOutput(5, e.toString())
    }
  }

  /*
    FUNCION FAILURE OUTPUT REPOSITORY. ERROR DE INFORMACION WALLET
    *** PARAMS ******************************************************************
    * errorCode: Codigo del error en la ejecución del servicio
    * errorMessage: Mensaje del error en la ejecución del servicio
    *****************************************************************************
   */
  override fun repoGetWalletHistoricalTransactionFailureOutput(errorCode: Int, errorMessage: String?) {
    errorMessage.isNullOrEmpty()
    // The message and title are chosen from errorCode alone.
    val message = AppUtils().getMessageCustomError(typeError = errorCode)
    val title = AppUtils().getTitleCustomError(typeError = errorCode)
    interactorOutput?.getWalletHistoricalTransactionFailure(message = message, title = title)
  }

}
