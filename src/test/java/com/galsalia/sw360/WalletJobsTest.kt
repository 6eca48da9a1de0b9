/*
 * Robolectric test of the wallet screen. setUp adds two history rows to the backend's seed, builds
 * an AppHost on that seed and then clears the seed property, so only this host uses the edited
 * data. The test opens Home for the seeded user and waits for the balance. It then opens the
 * wallet through Home's widget and checks the balance texts and four history rows, bound straight
 * through the adapter and read for concept, signed amount, local time and colour.
 */
package com.galsalia.sw360

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.common.components.adapters.CustomWalletTransactionsAdapter
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Wallet, opened from Home's wallet widget. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    private lateinit var host: AppHost

    /** The seed plus a wallet payment (type 1) and a cancellation fee (type 3) for client 12. */
    @Before fun setUp() {
        seedWith { it.getAsJsonArray("billetera_historial_transacciones").run {
            // 20:30 UTC is 15:30 in Bogotá, five hours behind, which gives the "10 - 15:30"
            // checked for this row.
            add(JsonParser.parseString("""{"id":3,"id_agendamate_agenda":301,"id_cliente":12,"valor_transaccion":45000,"fecha_transaccion":"2025-01-10T20:30:00.000Z","tipo_transaccion":1}"""))
            add(JsonParser.parseString("""{"id":4,"id_agendamate_agenda":302,"id_cliente":12,"valor_transaccion":15000,"fecha_transaccion":"2025-01-12T14:05:00.000Z","tipo_transaccion":3}"""))
        } }
        host = AppHost()
        // This must come after AppHost, so that the edited seed is the one this host's backend
        // loads; later hosts fall back to the default seed.
        System.clearProperty("sw360.backend.seed")
    }

    @After fun tearDown() = host.done()

    @Test
    fun walletShowsTheWidgetsBalanceAndTheHistoryWithConceptsAndSigns() {
        val home = host.home("uid-laura-001")
        host.await("balance") { GlobalsVar.globalBalanceResponse.totalValue != "0" }
        val wallet = host.open(home, R.id.frgH_lnlWallet)
        // No-break spaces become plain ones, so the check does not depend on which space the
        // formatter puts in the amount.
        assertEquals("Disponible: $ 50.000", wallet.findViewById<TextView>(R.id.frgMWalletMain_txtAvailable).text.toString().replace('\u00a0', ' '))
        assertEquals("Total: $ 50.000", wallet.findViewById<TextView>(R.id.frgMWalletMain_txtTotal).text.toString().replace('\u00a0', ' '))
        val list = wallet.findViewById<RecyclerView>(R.id.frgMWalletMain_rvTransactions)
        // Four rows: the two added in setUp plus the seed's two cancellations for client 12.
        host.await("history") { list.adapter?.itemCount == 4 }
        val adapter = list.adapter as CustomWalletTransactionsAdapter
        // Binding each position to its own holder lets the test read all four rows whatever number
        // the list lays out on screen.
        val shown = (0 until 4).map { i -> adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }.itemView }
        fun row(i: Int, id: Int) = shown[i].findViewById<TextView>(id)
        val rows = (0 until 4).map { row(it, R.id.itemWalletTransaction_txtTitle).text.toString() + " | " + row(it, R.id.itemWalletTransaction_txtPrice).text.toString().replace('\u00a0', ' ') }
        assertEquals(listOf(
            "Costo cancelación de reserva No. 302 | -$ 15.000",
            "Pago de reserva No. 301 | $ 45.000",
            "Cancelación sin multa de reserva No. 295 | -$ 30.000",
            "Cancelación sin multa de reserva No. 290 | -$ 20.000"), rows)
        assertEquals(true, row(1, R.id.itemWalletTransaction_txtTime).text.endsWith("10 - 15:30"))
        val blue = wallet.getColor(R.color.colorSecondaryBlue)
        assertEquals(blue, row(1, R.id.itemWalletTransaction_txtPrice).currentTextColor)
        // Only the payment row is blue; the fee row must show another colour.
        assertNotEquals(blue, row(0, R.id.itemWalletTransaction_txtPrice).currentTextColor)
    }
}
