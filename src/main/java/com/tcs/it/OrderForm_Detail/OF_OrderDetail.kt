/*
 * Shows a searchable list of purchase orders fetched from a SOAP web service, and holds background
 * tasks that download a PDF over FTP and load dispatch entries for one order. onCreate reads the
 * user type and group code from shared preferences and starts GetOrderDetails, which calls the
 * service, parses the JSON array reply into OF_OrderModel items and binds them on the UI thread to
 * the RecyclerView through OrderAdapter. The three AsyncTask inner classes share the pDialog
 * field, and each replaces it in onPreExecute, so a later task's dialog overwrites the reference
 * to an earlier one. FtpConnect reads path, name and storage, and GetDesSlp reads poyear and
 * ponumb and fills despatchModel, so those fields must be set before either task runs. Up
 * navigation, back and the dialogs' OK buttons send a user of type "s" to NavigationMenu and
 * everyone else to OF_Supplier.
 */
package com.tcs.it.OrderForm_Detail

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tcs.it.R
import com.tcs.it.menus.NavigationMenu
import com.tcs.it.utils.Var
import java.io.File
import java.io.FileOutputStream
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.json.JSONArray
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE

class OF_OrderDetail : AppCompatActivity() {

    /**
     * FTP host, user and password that FtpConnect passes to connect and login; the port is fixed
     * at 21 in the connect call.
     */
    private val ftp = "ftp.orders.example"
    private val ftpUser = "ftpuser"
    private val ftpPass = "FTP_PASSWORD"
    /**
     * Local folder path the downloaded file is written into; FtpConnect creates it with mkdirs
     * when it does not exist.
     */
    private var storage: String? = null
    private var orderlist: RecyclerView? = null
    /**
     * Rows parsed by GetOrderDetails; this same list instance is handed to OrderAdapter, and
     * GetOrderDetails only appends to it.
     */
    private var orders: MutableList<OF_OrderModel> = ArrayList()
    /**
     * Progress dialog shared by all three tasks; each onPreExecute replaces it, and each
     * completion block dismisses whichever dialog the field holds at that moment.
     */
    private var pDialog: ProgressDialog? = null
    private var orderAdapter: OrderAdapter? = null
    /**
     * Remote directory and file name for FtpConnect; the file is saved locally under the same name
     * inside storage.
     */
    private var path: String? = null
    private var name: String? = null
    /**
     * User type from preferences; "s" makes the supplier code the group sent to the service and
     * routes navigation to NavigationMenu instead of OF_Supplier.
     */
    private var strtype: String? = null
    private var strgroup: String? = null
    /**
     * Dialog that GetDesSlp dismisses when the dispatch reply is an empty array.
     */
    private var mBottomSheetDialog: Dialog? = null
    /**
     * Dispatch rows for one order; GetDesSlp clears it before each fill and builds DespatchAdapter
     * over it.
     */
    private var despatchModel: ArrayList<DespatchModel>? = null
    /**
     * Order year and number that GetDesSlp sends as POYEAR and PONUMB.
     */
    private var poyear: String? = null
    private var ponumb: String? = null
    private var despatchAdapter: DespatchAdapter? = null
    private var listdespatch: ListView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orderlist)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // Var.share is assigned here before any of the reads from it below.
        Var.share = getSharedPreferences("PREF", Context.MODE_PRIVATE)
        strtype = Var.share.getString("type", "")
        orderlist = findViewById(R.id.orderlist)
        setSupportActionBar(toolbar)
        enableActionBarHomeButton(this)

        // Fresh lists on each creation, so rows from an earlier instance are not kept;
        // GetOrderDetails appends into orders.
        orders = ArrayList()
        despatchModel = ArrayList()
        orderlist!!.layoutManager = LinearLayoutManager(this)

        // For type "s" the group sent to the service is the stored supcode, otherwise the stored
        // of_group value; a missing key yields an empty string rather than null.
        strgroup = if (strtype == "s") {
            Var.share.getString("supcode", "")
        } else {
            Var.share.getString("of_group", "")
        }

        // Started only after strgroup and strtype are set, because doInBackground sends both as
        // SOAP properties.
        GetOrderDetails().execute()
    }

    /**
     * Throws a NullPointerException if there is no support action bar, so it must run after
     * setSupportActionBar.
     */
    private fun enableActionBarHomeButton(appCompatActivity: AppCompatActivity) {
        val supportActionBar = appCompatActivity.supportActionBar
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Both submit and every text change forward the query to OrderAdapter's filter; before the
     * order list has loaded, orderAdapter is null and the query is ignored. Returning false leaves
     * the SearchView's default handling in place.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val manager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val search = menu.findItem(R.id.search_id)
        val searchView = search.actionView as SearchView
        searchView.setSearchableInfo(manager.getSearchableInfo(componentName))
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                orderAdapter?.getFilter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                orderAdapter?.getFilter(newText)
                return false
            }
        })
        return true
    }

    /**
     * Starts the parent screen for the user type as a new activity rather than using a manifest
     * parent, and returns true to mark the navigation handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (strtype == "s") {
            startActivity(Intent(this@OF_OrderDetail, NavigationMenu::class.java))
        } else {
            startActivity(Intent(this@OF_OrderDetail, OF_Supplier::class.java))
        }
        return true
    }

    /**
     * super finishes this activity first, then the screen matching the user type is started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (strtype == "s") {
            startActivity(Intent(this@OF_OrderDetail, NavigationMenu::class.java))
        } else {
            startActivity(Intent(this@OF_OrderDetail, OF_Supplier::class.java))
        }
    }

    /**
     * Loads the order list once per onCreate; doInBackground returns null and posts all UI updates
     * itself through runOnUiThread instead of using onPostExecute.
     */
    inner class GetOrderDetails :
        AsyncTask<String, String, String>() {

        /**
         * Runs on the UI thread before doInBackground, so the dialog is visible for the whole
         * network call.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            pDialog = ProgressDialog(this@OF_OrderDetail)
            pDialog!!.setMessage("Order Details Loading.. Please wait")
            pDialog!!.show()
        }

        override fun doInBackground(vararg p0: String?): String? {

            try {
                val methodName = "OF_ORDERDETAIL"
                val soapAction = "http://tempuri.org/$methodName"
                val nameSpace = "http://tempuri.org/"
                val URL = "http://purchase.orders.example/TCSservice.asmx"
                val soapObject = SoapObject(nameSpace, methodName)

                soapObject.addProperty("GROUP", strgroup)
                soapObject.addProperty("TYPE", strtype)

                val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                // The dotNet flag formats the request for a .NET-style web service.
                envelope.dotNet = true
                envelope.setOutputSoapObject(soapObject)

                // Timeout of 300000 ms, that is five minutes, for this call.
                val androidHttpTransport = HttpTransportSE(URL, 300000)

                androidHttpTransport.call(soapAction, envelope)
                // The service returns its data as one string primitive holding a JSON array; any
                // other reply type throws ClassCastException and falls into the catch block.
                val response: SoapPrimitive = envelope.response as SoapPrimitive

                val strRes = response.toString()
                Log.i("Res", strRes)
                // Every element must carry all nine keys, since a missing key makes get throw
                // JSONException and sends the whole load to the timeout dialog. Values are kept as
                // strings, so a numeric ORDERQTY of 5 becomes "5".
                val jsonArray = JSONArray(strRes)
                for (i in 0 until jsonArray.length()) {

                    val order = OF_OrderModel()
                    val jsonObject = jsonArray.getJSONObject(i)
                    order.supname = jsonObject["SUPNAME"].toString()
                    order.secname = jsonObject["SECNAME"].toString()
                    // PORYEAR and PORNUMB identify the order and are stored as poyear and ponumb.
                    order.poyear = jsonObject["PORYEAR"].toString()
                    order.ponumb = jsonObject["PORNUMB"].toString()
                    order.pomode = jsonObject["POMODE"].toString()
                    order.orddate = jsonObject["ORDERDATE"].toString()
                    order.orderqty = jsonObject["ORDERQTY"].toString()
                    order.ordval = jsonObject["ORDERVAL"].toString()
                    order.rdmade = jsonObject["RDMADE"].toString()
                    orders.add(order)

                }

                // Binding runs even for an empty reply, in which case the adapter holds zero rows
                // and the empty-reply dialog below follows.
                runOnUiThread {

                    orderAdapter = OrderAdapter(this@OF_OrderDetail, orders)
                    orderlist!!.adapter = orderAdapter
                    pDialog!!.dismiss()
                }
                // Compares the raw text, so only an exact "[]" counts as empty; a reply such as "[
                // ]" parses to zero rows but shows no message.
                if (strRes == "[]") {
                    runOnUiThread {
                        val builder = AlertDialog.Builder(
                            this@OF_OrderDetail,
                            AlertDialog.THEME_HOLO_LIGHT
                        )
                        builder.setTitle("Message")
                        // Not cancelable, so OK is the only way out, and it moves to the parent
                        // screen for the user type.
                        builder.setCancelable(false)
                        builder.setInverseBackgroundForced(true)
                        builder.setMessage("There is no Purchase Order to view")
                        builder.setPositiveButton("OK") { _, _ ->
                            if (strtype == "s") {
                                startActivity(
                                    Intent(
                                        this@OF_OrderDetail,
                                        NavigationMenu::class.java
                                    )
                                )
                            } else {
                                startActivity(
                                    Intent(
                                        this@OF_OrderDetail,
                                        OF_Supplier::class.java
                                    )
                                )
                            }

                        }.show()
                        // The dialog was already dismissed in the binding block above; a second
                        // dismiss on a closed dialog has no effect.
                        pDialog!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                // Any failure here, whether network, cast or JSON parsing, is reported to the user
                // as a request timeout.
                Log.e("ERROR", e.toString())
                runOnUiThread {
                    val builder = AlertDialog.Builder(
                        this@OF_OrderDetail,
                        AlertDialog.THEME_HOLO_LIGHT
                    )
                    builder.setTitle("Message")
                    builder.setMessage("Request Timeout. please try again")
                    builder.setCancelable(false)
                    builder.setInverseBackgroundForced(true)
                    builder.setPositiveButton("OK") { _, _ ->
                        if (strtype == "s") {
                            startActivity(
                                Intent(
                                    this@OF_OrderDetail,
                                    NavigationMenu::class.java
                                )
                            )
                        } else {
                            startActivity(Intent(this@OF_OrderDetail, OF_Supplier::class.java))
                        }

                    }.show()
                    pDialog!!.dismiss()
                }
            }

            return null
        }

    }

    /**
     * Downloads the file given by name from directory path on the FTP server into storage, then
     * offers it to a PDF viewer through a chooser.
     */
    inner class FtpConnect :
        AsyncTask<String, String, String>() {

        override fun onPreExecute() {
            super.onPreExecute()
            pDialog = ProgressDialog(this@OF_OrderDetail)
            pDialog!!.setMessage("Order form is opening. Please Wait")
            pDialog!!.show()
        }


        override fun doInBackground(vararg p0: String?): String? {

            try {

                val ftpClient = FTPClient()
                var isFolder = false
                var fos: FileOutputStream? = null

                // Connect timeout of 30000 ms, that is 30 seconds.
                ftpClient.connectTimeout = 30000
                //connect to the server
                ftpClient.connect(ftp, 21)
                //pass the user name and password
                ftpClient.login(ftpUser, ftpPass)

                // In passive mode the client opens the data connection, and binary type keeps the
                // PDF bytes unchanged during transfer.
                ftpClient.enterLocalPassiveMode()
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE)
                //get to the desired path on the ftp server
                ftpClient.changeWorkingDirectory(path)
                //Get the file name to download
                val fName = name

                //=== local folder for the downloaded file
                val oncbFolder = File(storage)

                // fos is opened only when the folder already exists or mkdirs returns true; if
                // mkdirs returns false, fos stays null when retrieveFile is called.
                if (!oncbFolder.exists()) {
                    Log.e("Test", "Folder Does not exists")
                    isFolder = oncbFolder.mkdirs()
                    // created a folder under storage
                } else {
                    Log.e("Test", "Folder Exists")
                    fos = FileOutputStream("$oncbFolder/$fName")
                }
                if (isFolder) {
                    Log.e("Test", "Folder created")
                    fos = FileOutputStream("$oncbFolder/$fName")
                }
                Log.e("Test", "Download starts")
                // retrieveFile writes the remote file into fos and returns false when the server
                // reports a failure such as a missing file, which leads to the "no file" dialog.
                val flag = ftpClient.retrieveFile(fName, fos)
                if (flag) {
                    runOnUiThread {
                        Log.e("Test", "Download success")
                        // fos is closed before the intent is built, so the file is fully written
                        // when the viewer reads it.
                        fos!!.close()
                        ftpClient.disconnect()
                        //==== to open the downloaded file
                        val file = File("$oncbFolder/$fName")
                        val intent = Intent(Intent.ACTION_VIEW)
                        // Points the viewer at the local path as a file URI;
                        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the
                        // user leaves it.
                        intent.setDataAndType(Uri.fromFile(file), "application/pdf")
                        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                        val open = Intent.createChooser(intent, "Open File")
                        startActivity(open)
                        pDialog!!.dismiss()

                    }
                } else {
                    runOnUiThread {
                        Log.e("Test", "Download Failed")
                        val builder =
                            AlertDialog.Builder(
                                this@OF_OrderDetail, AlertDialog.THEME_HOLO_LIGHT
                            )
                        builder.setTitle("Error")
                        // Cancelable, unlike the order-list dialogs, and OK just closes it,
                        // leaving the user on this screen.
                        builder.setCancelable(true)
                        builder.setInverseBackgroundForced(true)
                        builder.setMessage("There is no file to view.")
                        builder.setPositiveButton("OK") { di, _ ->
                            di.cancel()

                        }.show()
                        pDialog!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                // Connection, login and local file errors all end here with the maintenance
                // message.
                runOnUiThread {
                    Log.e("Test", e.toString())
                    val builder =
                        AlertDialog.Builder(
                            this@OF_OrderDetail, AlertDialog.THEME_HOLO_LIGHT
                        )
                    builder.setTitle("Error")
                    builder.setCancelable(true)
                    builder.setInverseBackgroundForced(true)
                    builder.setMessage("Under Maintenance...! Try Again Later.")
                    builder.setPositiveButton("OK") { di, _ ->
                        di.cancel()
                    }.show()
                    pDialog!!.dismiss()
                }
            }

            return null
        }

    }

    /**
     * Fetches the dispatch slips for the order in poyear and ponumb and lists them in
     * listdespatch.
     */
    inner class GetDesSlp : AsyncTask<String?, String?, String?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            pDialog = ProgressDialog(this@OF_OrderDetail)
            pDialog!!.setMessage("Loading Dispatch slip. Please wait. ")
        }


        override fun doInBackground(vararg p0: String?): String? {
            try {
                val methodName = "OF_GETDESPO"
                val soapAction = "http://tempuri.org/$methodName"
                val nameSpace = "http://tempuri.org/"
                // Uses a different service address from GetOrderDetails, with the same five-minute
                // timeout.
                val URL = "http://172.16.0.167:8090/TCSservice.asmx"
                val soapObject = SoapObject(nameSpace, methodName)

                soapObject.addProperty("POYEAR", poyear)
                soapObject.addProperty("PONUMB", ponumb)

                val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                envelope.dotNet = true
                envelope.setOutputSoapObject(soapObject)

                val androidHttpTransport = HttpTransportSE(URL, 300000)

                androidHttpTransport.call(soapAction, envelope)
                val response = envelope.response as SoapPrimitive

                Log.i("Res", response.toString())

                val strRes = response.toString()
                // Cleared before parsing so repeated loads for different orders do not pile up
                // rows; an exception after this point leaves the list empty.
                despatchModel!!.clear()
                val jsonArray = JSONArray(strRes)
                for (i in 0 until jsonArray.length()) {

                    val despatch = DespatchModel()
                    val jsonObject = jsonArray.getJSONObject(i)
                    // Only the order number, the order year and the slip serial DESSRNO are kept
                    // for each row.
                    despatch.ponumb = jsonObject["PORNUMB"].toString()
                    despatch.dessrno = jsonObject["DESSRNO"].toString()
                    despatch.poyear = jsonObject["PORYEAR"].toString()
                    despatchModel!!.add(despatch)

                }
                // The adapter is built and bound on the UI thread, with
                // R.layout.activity_orderlist passed as its layout resource.
                runOnUiThread {
                    despatchAdapter =
                        DespatchAdapter(
                            this@OF_OrderDetail,
                            R.layout.activity_orderlist,
                            despatchModel
                        )
                    listdespatch!!.adapter = despatchAdapter
                    pDialog!!.dismiss()
                }
                // An exact "[]" reply shows a toast and dismisses mBottomSheetDialog, so the
                // dispatch sheet closes when the order has no slips.
                if (strRes == "[]") {
                    runOnUiThread {
                        Toast.makeText(
                            this@OF_OrderDetail,
                            "No Dispatch file Available",
                            Toast.LENGTH_SHORT
                        ).show()
                        mBottomSheetDialog!!.dismiss()
                    }
                }

            } catch (e: Exception) {
                // Errors here are only logged; no message is shown to the user.
                Log.e("Error", e.toString())
                pDialog!!.dismiss()
            }
            pDialog!!.dismiss()
            return null
        }

    }

}
