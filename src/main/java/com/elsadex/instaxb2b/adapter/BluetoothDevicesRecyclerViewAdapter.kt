/*
 * Lists Bluetooth devices, each row showing the device name and a connect button that passes the
 * device to listener. The adapter reads deviceList directly, so callers that change the list must
 * notify it themselves.
 */
package com.elsadex.instaxb2b.adapter

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsadex.instaxb2b.R
import java.util.ArrayList

class BluetoothDevicesRecyclerViewAdapter(val deviceList: ArrayList<BluetoothDevice>) :
    RecyclerView.Adapter<BluetoothDevicesRecyclerViewAdapter.ViewHolder>() {

    /**
     * This is read at bind time, so setting it later only affects rows bound after that.
     */
    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(device : BluetoothDevice?)
    }

    /**
     * Assigned in onCreateViewHolder, so it cannot be read before the first row is created.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.device_unit_cell, parent, false)
        context = parent.context
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(deviceList[position] , listener)
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(device: BluetoothDevice, passedMonitor:OnItemClickListener? ) {
            val nameTextView: TextView = itemView.findViewById(R.id.deviceName)
            val connectButton : Button = itemView.findViewById(R.id.btnConnect)
            // A device without a name is shown as an empty label.
            nameTextView.text = device.name ?: ""

            // The click handler is replaced on each bind, so a recycled row reports its current
            // device.
            connectButton.setOnClickListener {
                passedMonitor?.onItemClick(device)
            }
        }
    }
}
