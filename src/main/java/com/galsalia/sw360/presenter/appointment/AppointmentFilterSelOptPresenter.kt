/*
 * Builds the option list for one appointment filter, shows it in a fragment, and writes the user's
 * picks back into the appointment's priority slots. load() must run first: it sets fragment, which
 * every later call dereferences, then init fills options by type_filter (1 from name_sede, 2 from
 * complete_name, 3 fixed hour slots, 4 a date). Options already stored in the priority of the same
 * type come back pre-enabled. The continue methods save the enabled options into selectedPriority,
 * compact the slots and report success code 1 through the fragment callback.
 */
package com.galsalia.sw360.presenter.appointment

import com.galsalia.sw360.contract.appointment.AppointmentFilterSelOptContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.entity.AppointmentPriorityEntity
import com.galsalia.sw360.entity.AppointmentSelectOptionEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.appointment.AppointmentFilterSelOptFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed

import java.text.SimpleDateFormat
import java.util.Date

class AppointmentFilterSelOptPresenter : BaseFragmentPresenter<AppointmentFilterSelOptContract.View>(),
	AppointmentFilterSelOptContract.FragmentPresenter, BaseFragmentIOnBackPressed{

	override var appointment: AppointmentEntity? = null
	override var fragment: AppointmentFilterSelOptFragment? = null

	/**
	 * Chosen date as epoch milliseconds, defaulting to creation time; setFecha overwrites it and
	 * continueOptionsSelectedDate and the type 4 calendar read it.
	 */
	var fecha: Long = Date().time

	override fun load() {
		// The cast throws if view is not this fragment type.
		fragment = view as AppointmentFilterSelOptFragment
		init()
	}

	fun init(){

		val selectedOptions = appointment?.selectedPriority?.map{it.type}
		var list = ArrayList<AppointmentSelectOptionEntity>()

		if(appointment!!.type_filter == 1){
			for((i, value) in appointment!!.managerAppointment!!.withIndex()){
				list.add(
					AppointmentSelectOptionEntity(i,
						value.name_sede,
						false,
						2,
						false))
			}
			// distinctBy keeps the first entry per title, so each surviving id is the
			// managerAppointment index of that first occurrence; sorting by title does not
			// renumber ids.
			list = list.distinctBy { it.title }.toMutableList() as ArrayList<AppointmentSelectOptionEntity>
			list.sortBy { it.title }
		}
		if(appointment!!.type_filter == 2){
			for((i, value) in appointment!!.managerAppointment!!.withIndex()){
				list.add(
					AppointmentSelectOptionEntity(i,
						value.complete_name,
						false,
						2,
						false))
			}
			list = list.distinctBy { it.title }.toMutableList() as ArrayList<AppointmentSelectOptionEntity>
			list.sortBy { it.title }
		}
		if(appointment!!.type_filter == 3){
			// Ids 0 to 10 are what saved options are matched against, and there is no 12:00 slot.
			list.add(AppointmentSelectOptionEntity(0, "6:00 - 7:00", false, 2, false))
			list.add(AppointmentSelectOptionEntity(1, "7:00 - 8:00", false, 2, false))
			list.add(AppointmentSelectOptionEntity(2, "8:00 - 9:00", false, 2, false))
			list.add(AppointmentSelectOptionEntity(3, "9:00 - 10:00", false, 2, false))
			list.add(AppointmentSelectOptionEntity(4, "10:00 - 11:00", false, 2, false))
			list.add(AppointmentSelectOptionEntity(5, "11:00 - 12:00", false, 2, false))

			list.add(AppointmentSelectOptionEntity(6, "13:00 - 14:00", false, 2, false))
			list.add(AppointmentSelectOptionEntity(7, "14:00 - 15:00", false, 2, false))
			list.add(AppointmentSelectOptionEntity(8, "15:00 - 16:00", false, 2, false))
			list.add(AppointmentSelectOptionEntity(9, "16:00 - 17:00", false, 2, false))
			list.add(AppointmentSelectOptionEntity(10, "17:00 - 18:00", false, 2, false))
		}
		// Saved options are matched to the fresh list by id only, so an id beyond the list is
		// silently ignored.
		val prioritySelected = appointment!!.selectedPriority!!.firstOrNull{it.type == appointment!!.type_filter}
		if(prioritySelected != null){
			prioritySelected.list_options!!.forEach { priority_selected ->
				list.firstOrNull{it.id == priority_selected.id}?.enabled = true
			}
		}
		when(appointment!!.type_filter){
			1 -> {
				fragment!!.loadAdapter(list)
			}
			2 -> {
				fragment!!.loadAdapter(list)
			}
			3 -> {
				// Split the hour slots into morning and afternoon at the first slot starting at 13:00 or later
				var pos = list.indexOfFirst{ it.title.substringBefore(":").toInt() >= 13}
				// When no slot starts at 13 or later, pos becomes 0 and every slot goes to the
				// afternoon list. With the fixed list the first match is index 6, so morning gets
				// ids 0 to 5 and afternoon 6 to 10.
				if(pos < 0) pos = 0
				var listAM = ArrayList(list.subList(0, pos))
				var listPM = ArrayList(list.subList(pos, list.size))

				fragment!!.loadHour(listAM, listPM)
				// Each half's checkbox is ticked when any slot in that half is already enabled.
				if(listAM.isNotEmpty()) changeHour(listAM, 1)
				if(listPM.isNotEmpty()) changeHour(listPM, 2)
			}
			4 -> {
				val sdf = SimpleDateFormat("yyyy-MM-dd")
				if(prioritySelected == null){
					fragment!!.loadCalendar(fecha)
				}else{
					// The stored title was written by continueOptionsSelectedDate in the same
					// yyyy-MM-dd pattern; only the first option is read.
					val date = sdf.parse(prioritySelected.list_options[0].title)
					fragment!!.loadCalendar(date.time)
				}
			}
		}
		fragment!!.loadTitle(appointment!!.type_name)
	}

	fun changeHour(lista: ArrayList<AppointmentSelectOptionEntity>, tipo: Int){
		val checked = lista.any{it.enabled}
		if(tipo == 1){
			fragment!!.changeCheckBoxAM(checked)
		}else{
			fragment!!.changeCheckBoxPM(checked)
		}
	}

	fun selectAllHour(lista: ArrayList<AppointmentSelectOptionEntity>, checked: Boolean, tipo: Int){
		lista.forEach{it.enabled = checked}
		if(tipo == 1){
			fragment!!.loadAdapterAm(lista)
		}else{
			fragment!!.loadAdapterPm(lista)
		}
	}

	fun continueOptionsSelectedHour(lista_am: ArrayList<AppointmentSelectOptionEntity>, lista_pm: ArrayList<AppointmentSelectOptionEntity>){
		val lista = ArrayList<AppointmentSelectOptionEntity>()
		lista_am.forEach{if(it.enabled) lista.add(it)}
		lista_pm.forEach{if(it.enabled) lista.add(it)}
		continueOptionsSelected(lista)
	}

	fun continueOptionsSelectedDate(){
		val sdf = SimpleDateFormat("yyyy-MM-dd")
		val lista = ArrayList<AppointmentSelectOptionEntity>()
		// Enabled is true so the date survives the enabled filter in continueOptionsSelected.
		lista.add(
			AppointmentSelectOptionEntity(2,
			sdf.format(Date(fecha)),
			true,
			2,
			true))
		continueOptionsSelected(lista)
	}

	fun setFecha(year: Int, month: Int, day: Int){
		// The single-letter pattern accepts unpadded parts and M is one-based, so (year, 3, 5)
		// parses to local midnight on 5 March.
		val sdf = SimpleDateFormat("yyyy-M-d")
		fecha = sdf.parse("$year-$month-$day").time
	}

	fun continueOptionsSelected(lista: ArrayList<AppointmentSelectOptionEntity>){
		// Ends as the index of the last enabled slot, or 0 if none is enabled; flags true, true,
		// false give 1.
		var maxPriority = 0
		appointment!!.selectedPriority!!.forEachIndexed{ index, priorityEntity ->
			if(priorityEntity.enabled) maxPriority = index
		}
		var selectPriority = appointment!!.selectedPriority!!.firstOrNull{it.type == appointment!!.type_filter}
		// A slot already holding this filter type is replaced with the new selection; otherwise
		// the last enabled slot is taken over, retyped and retitled.
		if(selectPriority != null){
			selectPriority.list_options = lista.filter{it.enabled}
		}else{
			appointment!!.selectedPriority!![maxPriority].list_options = lista.filter{it.enabled}
			appointment!!.selectedPriority!![maxPriority].list_options.forEach{it.always_enabled = true}
			appointment!!.selectedPriority!![maxPriority].type = appointment!!.type_filter
			appointment!!.selectedPriority!![maxPriority].title = "${appointment!!.type_name}"
		}
		sortPriorities()
		fragment!!.fragmentCallback.onFragmentSuccess(1)
	}

	// Moves priorities with options to the front and replaces the rest with empty default priorities
	private fun sortPriorities(){
		// With three slots where only 0 and 2 have options, the result is old slot 0, old slot 2,
		// then a fresh empty slot titled Prioridad 3 with enabled false and type 0.
		val priorityList = appointment!!.selectedPriority!!.filter{it.list_options.isNotEmpty()}
		val integer1 = priorityList.size
		val integer2 = appointment!!.selectedPriority!!.size
		for(index in 0 until integer2){
			if (index < integer1){
				appointment!!.selectedPriority!![index] = priorityList[index]
			}else{
				appointment!!.selectedPriority!![index] = AppointmentPriorityEntity(index + 1, "Prioridad ${index + 1}", false, ArrayList(), 0)
			}
		}
	}

	override fun onBackPressed(): Boolean {
		// Returns false on every back press.
		return false
	}

}
