/*
 * Shows a searchable list of suppliers fetched from a SOAP service and passes the chosen
 * supplier's group code on to the order detail screen. onCreate starts GetSupplier, whose
 * background call turns the JSON text in the SOAP reply into supModel entries in the shared model
 * list. It then binds that list to an OF_SupAdapter on the UI thread and closes the progress
 * dialog. The search box sends each query to that adapter's getFilter, and tapping a row saves its
 * SGRCODE before OF_OrderDetail opens. An empty result or any failure ends in a dialog whose OK
 * button opens NavigationMenu.
 */
package com.tcs.it.OrderForm_Detail

import android.app.AlertDialog
import android.app.ProgressDialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

import com.tcs.it.R
import com.tcs.it.menus.NavigationMenu
import com.tcs.it.utils.Var

import java.util.ArrayList

import org.json.JSONArray
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE

class OF_Supplier : AppCompatActivity() {
    private var supListView: ListView? = null
    private var supadapter: OF_SupAdapter? = null
    private var pDialog: ProgressDialog? = null
    /**
     * Filled on the background thread and read by the row click listener, which looks up an entry
     * by the tapped position i.
     */
    private var model: ArrayList<supModel>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ofsupplier)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        supListView = findViewById<View>(R.id.SupListView) as ListView
        setSupportActionBar(toolbar)
        enableActionBarHomeButton(this)
        // Runs on the thread pool executor, so the load does not wait behind other AsyncTasks
        // queued on the default serial executor.
        GetSupplier().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        model = ArrayList<supModel>()
        supListView!!.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View?, i: Int, l: Long ->
                val sgrcode = model!![i].sgrcode
                // The group code goes into the private "PREF" preferences under "of_group",
                // presumably for the next screen to read. apply() writes to disk asynchronously,
                // so startActivity does not wait for the write.
                Var.share = this@OF_Supplier.getSharedPreferences("PREF", Context.MODE_PRIVATE)
                Var.editor = Var.share.edit()
                Var.editor.putString("of_group", sgrcode)
                Var.editor.apply()
                startActivity(Intent(this@OF_Supplier, OF_OrderDetail::class.java))
            }
    }

    private fun enableActionBarHomeButton(appCompatActivity: AppCompatActivity) {
        appCompatActivity.supportActionBar!!.setHomeButtonEnabled(true)
        appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.search_id)
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Without this the SearchView keeps its default width limit. Int.MAX_VALUE lets it stretch
        // across the toolbar.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                supadapter?.getFilter(s)
                // Submit and every text change apply the same filter, so the list narrows as the
                // user types. Returning false leaves SearchView's default handling in place.
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                supadapter?.getFilter(s)
                return false
            }
        })
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super finishes this activity, and then NavigationMenu is opened explicitly instead of
        // returning to whatever screen came before.
        startActivity(Intent(this, NavigationMenu::class.java))
    }

    inner class GetSupplier : AsyncTask<String, String, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            pDialog = ProgressDialog(this@OF_Supplier)
            pDialog!!.setMessage("Supplier details loading.. Please wait")
            pDialog!!.show()
        }

        override fun doInBackground(vararg args: String): String? {
            try {
                val NAMESPACE = "http://tempuri.org/"
                val METHOD_NAME = "OF_GETSUPPLIER"
                val SOAP_ACTION = "http://tempuri.org/OF_GETSUPPLIER"
                val URL = "http://purchase.example/PurchaseService.asmx"
                val request = SoapObject(NAMESPACE, METHOD_NAME)
                request.addProperty("TYPE", "E")
                val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                // dotNet makes ksoap2 encode the request the way an ASMX .NET service expects.
                soapEnvelope.dotNet = true
                soapEnvelope.setOutputSoapObject(request)
                // The timeout is in milliseconds: 300000 ms is five minutes before the call gives
                // up and goes to the catch block.
                val androidHttpTransport = HttpTransportSE(URL, 300000)
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope)
                // The reply must be a single primitive holding JSON array text. Any other response
                // type throws a ClassCastException, which the catch block handles.
                val sp = soapEnvelope.response as SoapPrimitive
                Log.i("Res", sp.toString())
                val res = sp.toString()
                // Clearing first means a repeated load replaces the entries instead of appending
                // duplicates.
                model!!.clear()
                val jsonArray = JSONArray(res)
                for (i in 0 until jsonArray.length()) {
                    val ord = supModel()
                    val jsonObject = jsonArray.getJSONObject(i)
                    // Every element needs SUPCODE, SGRCODE and SUPNAME. A missing key makes
                    // JSONObject.get throw, which abandons the whole list and lands in the catch
                    // block.
                    ord.supcode = jsonObject["SUPCODE"].toString()
                    ord.sgrcode = jsonObject["SGRCODE"].toString()
                    ord.supname = jsonObject["SUPNAME"].toString()
                    model!!.add(ord)
                }
                // Views may only be changed on the UI thread, so the adapter is built here.
                // Nothing is passed back through onPostExecute.
                runOnUiThread(Runnable {
                    supadapter = OF_SupAdapter(
                        this@OF_Supplier,
                        R.layout.activity_ofsupplier,
                        model
                    )
                    supListView!!.adapter = supadapter
                    pDialog!!.dismiss()
                }
                )
                // This is an exact text match on the raw reply. An empty list has already been
                // bound above, and this dialog is layered on top of it. The dialog cannot be
                // cancelled, so OK is the only way out.
                if (res == "[]") {
                    runOnUiThread(Runnable {
                        val alertDialog = AlertDialog.Builder(
                            this@OF_Supplier,
                            AlertDialog.THEME_HOLO_LIGHT
                        )
                        alertDialog.setTitle("Message")
                        alertDialog.setCancelable(false)
                        alertDialog.setMessage("There is no Purchase Order to view")
                        alertDialog.setPositiveButton(
                            "OK"
                        ) { dialog, which ->
                            startActivity(
                                Intent(
                                    this@OF_Supplier,
                                    NavigationMenu::class.java
                                )
                            )
                        }.show()
                        pDialog!!.dismiss()
                    }
                    )
                }
            } catch (ex: Exception) {
                // Network, cast and JSON errors all end here and show the same timeout message.
                Log.e("Error", ex.toString())
                runOnUiThread(Runnable {
                    val alertDialog = AlertDialog.Builder(
                        this@OF_Supplier,
                        AlertDialog.THEME_HOLO_LIGHT
                    )
                    alertDialog.setTitle("Message")
                    alertDialog.setCancelable(false)
                    alertDialog.setMessage("Request Timeout. please try again")
                    alertDialog.setPositiveButton(
                        "OK"
                    ) { dialog, which ->
                        startActivity(
                            Intent(
                                this@OF_Supplier,
                                NavigationMenu::class.java
                            )
                        )
                    }.show()
                    pDialog!!.dismiss()
                }
                )
            }
            // The result is unused because onPostExecute is not overridden.
            return null
        }
    }
}
