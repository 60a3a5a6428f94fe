/*
 * Lets the user open a counter report in one of two ways: by scanning a QR code, or by picking
 * branch, section group, section, product group and product from spinners. Either way it then
 * starts CR_ReportDetail with the chosen codes as extras. Every lookup posts the same SOAP action,
 * CR_GETSECDET, whose TYPE property decides which rows come back as a JSON array string. In manual
 * mode the loads chain: the branch load starts the group load, and each spinner's selection
 * listener starts the load for the next spinner, so data arrives one level at a time. The scan
 * path skips the spinners and takes every code from the first row returned for the scanned item.
 */
package com.tcs.it.CounterReport

import android.app.AlertDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.blikoon.qrcodescanner.QrCodeActivity
import com.tcs.it.R
import com.tcs.it.menus.NavigationMenu
import com.tcs.it.utils.Helper
import com.toptoche.searchablespinnerlibrary.SearchableSpinner

import java.util.ArrayList

import org.json.JSONArray
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE

/**
 * The selected-code fields are written only by spinner listeners and read only by the Next button,
 * so the manual intent carries whatever each spinner last reported.
 */
class CR_BarcodeScan : AppCompatActivity() {
    /**
     * Holds the dialog shown by the most recent task's onPreExecute; every task dismisses through
     * this field rather than through a local reference.
     */
    private var pDialog: AlertDialog? = null
    private var spnGroup: SearchableSpinner? = null
    private var spnSection: SearchableSpinner? = null
    private var spnBranch: SearchableSpinner? = null
    private var spnPrdGrp: SearchableSpinner? = null
    private var spnPrdDet: SearchableSpinner? = null
    /**
     * Backing lists for the spinners; each load task refills one list and wraps it in a new
     * ArrayAdapter, and the listeners read the chosen item back through that adapter. An empty
     * sGroupModel is also how the manual toggle decides whether the load chain still has to run.
     */
    private var sGroupModel: ArrayList<CR_GroupModel>? = null
    private var groupAdapter: ArrayAdapter<CR_GroupModel>? =null
    private var sSectionModel: ArrayList<CR_SectionModel>? = null
    private var sectionAdapter: ArrayAdapter<CR_SectionModel>? =null
    private var sBranchModel: ArrayList<CR_BranchModel>? = null
    private var branchAdapter: ArrayAdapter<CR_BranchModel>? =null
    private var sPrdModel: ArrayList<CR_ProductModel>? = null
    private var prdAdapter: ArrayAdapter<CR_ProductModel>? =null
    private var sPrdGrpModel: ArrayList<CR_ProductGroup>? = null
    private var prdGrpAdapter: ArrayAdapter<CR_ProductGroup>? =null
    /**
     * The group number feeds the section request, and the section code feeds the product group and
     * product requests. The branch, group, section and range values go into the manual intent.
     */
    private var strSecGrNO: String? = null
    private var strBrnCode: String? = null
    private var strBrnName: String? = null
    private var strPrdCode: String? = null
    private var strPrdName: String? = null
    private var strGrpCode: String? = null
    private var strFRate: String? = null
    private var strTRate: String? = null
    private var strRngMode: String? = null
    private var strSecCode: String? = null
    /**
     * Set to 0 when the scan row is tapped and to 1 when the manual row is tapped; it is sent as
     * the flag extra on both paths, so CR_ReportDetail receives which path produced the codes.
     */
    private var flag: Int? = 0
    private var alphaDown: AlphaAnimation? = null
    private var alphaUp: AlphaAnimation? = null
    /**
     * Starts with the spinner table and the Next button hidden, creates the empty lists and
     * attaches the listeners; no network call starts here, because the first load waits for a tap
     * on the manual row.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crbarcode)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        enableActionBarHomeButton(this)
        val scanLayout = findViewById<LinearLayout>(R.id.scanlinear)
        val manualLinearLayout = findViewById<LinearLayout>(R.id.manuallinear)
        val spnLayout = findViewById<TableLayout>(R.id.SpinnerLayout)
        val btnNext = findViewById<Button>(R.id.btnNext)
        spnGroup = findViewById(R.id.cr_SpnSecgroup)
        spnSection = findViewById(R.id.cr_SpnSection)
        spnBranch = findViewById(R.id.cr_SpnBranch)
        spnPrdGrp = findViewById(R.id.spnPrdGrp)
        spnPrdDet = findViewById(R.id.spnPrdDet)
        spnLayout.visibility = View.GONE
        manualLinearLayout.visibility = View.VISIBLE
        btnNext.visibility = View.GONE
        sGroupModel = ArrayList()
        sSectionModel = ArrayList()
        sBranchModel = ArrayList()
        sPrdModel = ArrayList()
        sPrdGrpModel = ArrayList()
        // Fades between full and 30% opacity over 1000 ms; fillAfter keeps the final alpha after
        // the animation ends instead of snapping back to the starting value.
        alphaDown = AlphaAnimation(1.0f, 0.3f)
        alphaUp = AlphaAnimation(0.3f, 1.0f)
        alphaDown!!.duration = 1000
        alphaUp!!.duration = 1000
        alphaDown!!.fillAfter = true
        alphaUp!!.fillAfter = true
        // Scan path: opens the QR scanner, whose answer comes back in onActivityResult under
        // REQUEST_CODE_QR_SCAN.
        scanLayout.setOnClickListener {
            flag = 0
            val i = Intent(this, QrCodeActivity::class.java)
            startActivityForResult(i, REQUEST_CODE_QR_SCAN)
        }
        manualLinearLayout.setOnClickListener {
            flag = 1
            // isShown is false while the table is GONE, so the first tap shows it with the fade-in
            // and later taps alternate between hiding and showing.
            if (!spnLayout.isShown) {
                spnLayout.startAnimation(alphaUp)
                spnLayout.visibility = View.VISIBLE
                btnNext.visibility = View.VISIBLE
                // The loads start only once: after the branch and group loads fill sGroupModel,
                // reopening the table reuses the existing spinner contents. If the chain stops
                // before the group list is filled, the next opening starts again from the branch
                // load.
                if (sGroupModel!!.isEmpty()) {
                    GetBranchDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
            } else {
                // Hiding keeps the lists and the selected codes, so reopening shows the earlier
                // choices.
                spnLayout.startAnimation(alphaDown)
                spnLayout.visibility = View.GONE
                btnNext.visibility = View.GONE
            }
        }
        // Manual path: sends the codes currently held in the fields, and each one is still null if
        // its spinner has not yet reported a selection.
        btnNext.setOnClickListener {
            val i = Intent(this, CR_ReportDetail::class.java)
            // Barcodevalue and SECTYPE go out empty here and no MRP extra is added, whereas the
            // scan path fills all three from the server row.
            i.putExtra("Barcodevalue", "")
            i.putExtra("BRNCODE", strBrnCode)
            i.putExtra("BRNNAME", strBrnName)
            i.putExtra("PRDCODE", strPrdCode)
            i.putExtra("GRPCODE", strGrpCode)
            i.putExtra("VRTNAME", strPrdName)
            i.putExtra("SECCODE", strSecCode)
            i.putExtra("SECTYPE", "")
            i.putExtra("RANGEMODE", strRngMode)
            i.putExtra("flag", flag)
            startActivity(i)
        }

        // A group selection stores its SECGRNO and loads the sections for it. Because
        // GetGroupDetails selects position 0 after filling the spinner, the first group's sections
        // load without any user input.
        if (spnGroup != null) {
            spnGroup!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        // Any failure here, such as the adapter not being set yet, is only logged
                        // and no load starts.
                        val groups = groupAdapter!!.getItem(position)
                        strSecGrNO = groups!!.secgrno
                        GetSectonDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    } catch (e: Exception) {
                        Log.e("Supplier Spinner", e.toString())
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        // A branch selection only records the code and name for the intent; it does not start any
        // further load.
        if (spnBranch != null) {
            spnBranch!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        val branchModels = branchAdapter!!.getItem(position)
                        strBrnCode = branchModels!!.brncode
                        strBrnName = branchModels.brnname
                    } catch (e: Exception) {
                        Log.e("Supplier Spinner", e.toString())
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        // A section selection stores SECCODE, which both GetProductGroup and GetProductDet send,
        // and then starts the product group load.
        if (spnSection != null) {
            spnSection!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        val model = sectionAdapter!!.getItem(position)
                        strSecCode = model!!.seccode
                        GetProductGroup().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    } catch (e: Exception) {
                        Log.e("Supplier Spinner", e.toString())
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        // A product group selection stores GRPCODE for the intent and then loads product details.
        // This task runs with execute(), so it uses AsyncTask's default serial executor rather
        // than the thread pool the other loads use.
        if (spnPrdGrp != null) {
            spnPrdGrp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        val model = prdGrpAdapter!!.getItem(position)
                        strGrpCode = model!!.GRPCODE
                        GetProductDet().execute()
                    } catch (e: Exception) {
                        Log.e("Supplier Spinner", e.toString())
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        // The last step of the chain copies the rate-range fields of the chosen row; of these, the
        // Next button passes on RANGEMODE.
        if (spnPrdDet != null) {
            spnPrdDet!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        val model = prdAdapter!!.getItem(position)
                        strFRate = model!!.FRATE
                        strTRate = model.TRATE
                        strRngMode = model.RANGEMODE
                    } catch (e: Exception) {
                        Log.e("Supplier Spinner", e.toString())
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * Shows the Up arrow on the toolbar set as action bar just before; the !! requires
     * setSupportActionBar to have run first.
     */
    private fun enableActionBarHomeButton(appCompatActivity: AppCompatActivity) {
        val actionBar = appCompatActivity.supportActionBar!!
        // Enable the Up button
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Holds the last scanned value; onActivityResult sets it, and GetItemCodeDet reads it both as
     * the ITMCODE request property and as the Barcodevalue extra.
     */
    private var mBarcode: String? = null
    /**
     * Request code that ties the scanner's result back to this activity in onActivityResult.
     */
    private val REQUEST_CODE_QR_SCAN = 101
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_QR_SCAN) {
            // A null intent counts as a failed scan, while an intent without the result extra
            // counts as a cancel.
            if (data == null) {
                Toast.makeText(this, "Invalid Barcode, Please try again", Toast.LENGTH_LONG).show()
                return
            }
            //Getting the passed result
            mBarcode = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult")
            // A non-null result starts the item lookup, which reads the scanned text from
            // mBarcode.
            if (mBarcode != null) {
                GetItemCodeDet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Loads section groups with TYPE G and fills spnGroup; only GetBranchDetails starts it, after
     * the branch spinner is populated. Each JSON row becomes a CR_GroupModel built from its
     * SECGRNO and SECNAME values.
     */
    inner class GetGroupDetails : AsyncTask<String?, String?, String?>() {
        protected override fun onPreExecute() {
            super.onPreExecute()
            pDialog = Helper.showProgressDialog(this@CR_BarcodeScan, "Loading Section Group.. Please wait") as AlertDialog
        }

        /**
         * Every task follows the same pattern: build a SoapObject, send it in a SOAP 1.1 envelope,
         * read the response as a primitive string and parse it as a JSON array. The method returns
         * null on every path, so results reach the screen only through runOnUiThread.
         */
        protected override fun doInBackground(vararg params: String?): String? {
            try {
                val NAMESPACE = "http://tempuri.org/"
                val METHOD_NAME = "CR_GETSECDET"
                val request = SoapObject(NAMESPACE, METHOD_NAME)
                // The TYPE value chooses which rows CR_GETSECDET returns; the group request sends
                // an empty ITMCODE and "-" as SECCODE.
                request.addProperty("TYPE", "G")
                request.addProperty("ITMCODE", "")
                request.addProperty("SECCODE", "-")
                val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                // dotNet = true makes ksoap2 serialize the request in the form an ASP.NET web
                // service expects.
                soapEnvelope.dotNet = true
                soapEnvelope.setOutputSoapObject(request)
                val URL = "http://soap.example/Service.asmx"
                // The timeout is in milliseconds, so 300000 ms lets the call run for up to five
                // minutes.
                val androidHttpTransport = HttpTransportSE(URL, 300000)
                val SOAP_ACTION = "http://tempuri.org/CR_GETSECDET"
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope)
                // The cast expects the service to return a single string value; any other response
                // type throws ClassCastException into the catch block.
                val result = soapEnvelope.response as SoapPrimitive
                val response = result.toString()
                Log.i("Res", response)
                // Malformed JSON throws here, before the list is cleared, so the spinner keeps its
                // earlier contents.
                val jsonArray = JSONArray(response)
                sGroupModel!!.clear()
                for (i in 0 until jsonArray.length()) {
                    val groups = CR_GroupModel()
                    val jsonObj = jsonArray.getJSONObject(i)
                    groups.setSecgrno(jsonObj["SECGRNO"].toString())
                    groups.setSecname(jsonObj["SECNAME"].toString())
                    sGroupModel!!.add(groups)
                }
                // The adapter and spinner must be changed on the main thread, so they are set up
                // inside runOnUiThread, and the dialog is dismissed there once the spinner has its
                // data.
                runOnUiThread {
                    groupAdapter = ArrayAdapter(this@CR_BarcodeScan, R.layout.spinner_item, sGroupModel!!)
                    groupAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    groupAdapter!!.notifyDataSetChanged()
                    spnGroup!!.prompt = "Select section group"
                    spnGroup!!.adapter = groupAdapter
                    // Selecting position 0 makes the spinner report a selection, which runs the
                    // group listener and continues the chain into GetSectonDetails.
                    spnGroup!!.setSelection(0)
                    pDialog!!.dismiss()
                }
            } catch (e: Exception) {
                // On failure the dialog closes and the error is only logged; no message is shown
                // and no later load starts.
                pDialog!!.dismiss()
                Log.e("CR_GETSECDET", e.toString())
            }
            return null
        }
    }

    /**
     * Loads the sections of the selected group, sending TYPE S with SECGRNO, and fills spnSection.
     */
    inner class GetSectonDetails : AsyncTask<String?, String?, String?>() {
        protected override fun onPreExecute() {
            super.onPreExecute()
            pDialog = Helper.showProgressDialog(this@CR_BarcodeScan, "Loading Section.. Please wait") as AlertDialog
        }

        protected override fun doInBackground(vararg params: String?): String? {
            try {
                val NAMESPACE = "http://tempuri.org/"
                val METHOD_NAME = "CR_GETSECDET"
                val request = SoapObject(NAMESPACE, METHOD_NAME)
                request.addProperty("TYPE", "S")
                request.addProperty("ITMCODE", "")
                // The value is read from the shared field when the task runs, so it reflects the
                // group selected most recently.
                request.addProperty("SECGRNO", strSecGrNO)
                val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                soapEnvelope.dotNet = true
                soapEnvelope.setOutputSoapObject(request)
                val URL = "http://soap.example/Service.asmx"
                val androidHttpTransport = HttpTransportSE(URL, 300000)
                val SOAP_ACTION = "http://tempuri.org/CR_GETSECDET"
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope)
                val result = soapEnvelope.response as SoapPrimitive
                val response = result.toString()
                Log.i("Res", response)
                val jsonArray = JSONArray(response)
                // Rows are first collected in a local list and moved into sSectionModel on the
                // main thread, so the list behind the current adapter changes only on the UI
                // thread.
                val loadedSections = ArrayList<CR_SectionModel>()
                for (i in 0 until jsonArray.length()) {
                    val sections = CR_SectionModel()
                    val jsonObj = jsonArray.getJSONObject(i)
                    sections.setSeccode(jsonObj["SECCODE"].toString())
                    sections.setSecname(jsonObj["SECNAME"].toString())
                    loadedSections.add(sections)
                }
                runOnUiThread {
                    sSectionModel!!.clear()
                    sSectionModel!!.addAll(loadedSections)
                    sectionAdapter = ArrayAdapter(this@CR_BarcodeScan, R.layout.spinner_item, sSectionModel!!)
                    sectionAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    sectionAdapter!!.notifyDataSetChanged()
                    spnSection!!.prompt = "Select section"
                    spnSection!!.adapter = sectionAdapter
                    // Selecting the first section runs its listener, which loads that section's
                    // product groups.
                    spnSection!!.setSelection(0)
                    pDialog!!.dismiss()
                }
            } catch (e: Exception) {
                pDialog!!.dismiss()
                Log.e("CR_GETSECDET", e.toString())
            }
            return null
        }
    }

    /**
     * First task of the manual chain: loads branches with TYPE B and fills spnBranch, then starts
     * GetGroupDetails from the main thread so the group load begins only after the branch spinner
     * is ready.
     */
    inner class GetBranchDetails : AsyncTask<String?, String?, String?>() {
        protected override fun onPreExecute() {
            super.onPreExecute()
            pDialog = Helper.showProgressDialog(this@CR_BarcodeScan, "Loading Branch.. Please wait") as AlertDialog
        }

        protected override fun doInBackground(vararg params: String?): String? {
            try {
                val NAMESPACE = "http://tempuri.org/"
                val METHOD_NAME = "CR_GETSECDET "
                val request = SoapObject(NAMESPACE, METHOD_NAME)
                request.addProperty("TYPE", "B")
                request.addProperty("ITMCODE", "")
                request.addProperty("SECCODE", "-")
                val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                soapEnvelope.dotNet = true
                soapEnvelope.setOutputSoapObject(request)
                val URL = "http://soap.example/Service.asmx"
                val androidHttpTransport = HttpTransportSE(URL, 300000)
                val SOAP_ACTION = "http://tempuri.org/CR_GETSECDET"
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope)
                val result = soapEnvelope.response as SoapPrimitive
                val response = result.toString()
                Log.i("Res", response)
                val jsonArray = JSONArray(response)
                // The list is refilled in place, so each new adapter wraps the same list object.
                sBranchModel!!.clear()
                for (i in 0 until jsonArray.length()) {
                    val branchModels = CR_BranchModel()
                    val jsonObj = jsonArray.getJSONObject(i)
                    branchModels.setBrncode(jsonObj["BRNCODE"].toString())
                    branchModels.setBrnname(jsonObj["BRNNAME"].toString())
                    sBranchModel!!.add(branchModels)
                }
                runOnUiThread {
                    branchAdapter = ArrayAdapter(this@CR_BarcodeScan, R.layout.spinner_item, sBranchModel!!)
                    branchAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    branchAdapter!!.notifyDataSetChanged()
                    spnBranch!!.prompt = "Select section"
                    spnBranch!!.adapter = branchAdapter
                    spnBranch!!.setSelection(0)
                    pDialog!!.dismiss()
                    // Starts after the dismiss, so GetGroupDetails shows its own dialog through
                    // pDialog. If the branch load throws, this line is never reached and the
                    // groups never load.
                    GetGroupDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
            } catch (e: Exception) {
                pDialog!!.dismiss()
                Log.e("GET_BRANCH", e.toString())
            }
            return null
        }
    }

    /**
     * Loads the product groups for strSecCode with TYPE PG into spnPrdGrp; selecting the first row
     * then starts GetProductDet.
     */
    inner class GetProductGroup : AsyncTask<String?, String?, String?>() {
        protected override fun onPreExecute() {
            super.onPreExecute()
            pDialog = Helper.showProgressDialog(this@CR_BarcodeScan, "Loading Product.. Please wait") as AlertDialog
        }

        protected override fun doInBackground(vararg params: String?): String? {
            try {
                val NAMESPACE = "http://tempuri.org/"
                val METHOD_NAME = "CR_GETSECDET "
                val request = SoapObject(NAMESPACE, METHOD_NAME)
                request.addProperty("TYPE", "PG")
                request.addProperty("ITMCODE", "")
                request.addProperty("SECCODE", strSecCode)
                val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                soapEnvelope.dotNet = true
                soapEnvelope.setOutputSoapObject(request)
                val URL = "http://soap.example/Service.asmx"
                val androidHttpTransport = HttpTransportSE(URL, 300000)
                val SOAP_ACTION = "http://tempuri.org/CR_GETSECDET"
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope)
                val result = soapEnvelope.response as SoapPrimitive
                val response = result.toString()
                Log.i("Res", response)
                val jsonArray = JSONArray(response)
                sPrdGrpModel!!.clear()
                for (i in 0 until jsonArray.length()) {
                    val prd = CR_ProductGroup()
                    val jsonObj = jsonArray.getJSONObject(i)
                    prd.setGRPCODE(jsonObj["GRPCODE"].toString())
                    prd.setGRPNAME(jsonObj["GRPNAME"].toString())
                    sPrdGrpModel!!.add(prd)
                }
                runOnUiThread {
                    prdGrpAdapter = ArrayAdapter(this@CR_BarcodeScan, R.layout.spinner_item, sPrdGrpModel!!)
                    prdGrpAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    prdGrpAdapter!!.notifyDataSetChanged()
                    spnPrdGrp!!.prompt = "Select section"
                    spnPrdGrp!!.adapter = prdGrpAdapter
                    spnPrdGrp!!.setSelection(0)
                    pDialog!!.dismiss()
                }
            } catch (e: Exception) {
                pDialog!!.dismiss()
                Log.e("GET_BRANCH", e.toString())
            }
            return null
        }
    }

    /**
     * Loads product rows with TYPE P, sending strSecCode, and fills spnPrdDet. Each row keeps only
     * FRATE, TRATE and RANGEMODE, which are the fields the product listener reads back.
     */
    inner class GetProductDet : AsyncTask<String?, String?, String?>() {
        protected override fun onPreExecute() {
            super.onPreExecute()
            pDialog = Helper.showProgressDialog(this@CR_BarcodeScan, "Loading Product.. Please wait") as AlertDialog
        }

        protected override fun doInBackground(vararg params: String?): String? {
            try {
                val NAMESPACE = "http://tempuri.org/"
                val METHOD_NAME = "CR_GETSECDET "
                val request = SoapObject(NAMESPACE, METHOD_NAME)
                request.addProperty("TYPE", "P")
                request.addProperty("ITMCODE", "")
                request.addProperty("SECCODE", strSecCode)
                val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                soapEnvelope.dotNet = true
                soapEnvelope.setOutputSoapObject(request)
                val URL = "http://soap.example/Service.asmx"
                val androidHttpTransport = HttpTransportSE(URL, 300000)
                val SOAP_ACTION = "http://tempuri.org/CR_GETSECDET"
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope)
                val result = soapEnvelope.response as SoapPrimitive
                val response = result.toString()
                Log.i("Res", response)
                val jsonArray = JSONArray(response)
                sPrdModel!!.clear()
                for (i in 0 until jsonArray.length()) {
                    val products = CR_ProductModel()
                    val jsonObj = jsonArray.getJSONObject(i)
                    products.setFRATE(jsonObj["FRATE"].toString())
                    products.setTRATE(jsonObj["TRATE"].toString())
                    products.setRANGEMODE(jsonObj["RANGEMODE"].toString())
                    sPrdModel!!.add(products)
                }
                runOnUiThread {
                    prdAdapter = ArrayAdapter(this@CR_BarcodeScan, R.layout.spinner_item, sPrdModel!!)
                    prdAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    prdAdapter!!.notifyDataSetChanged()
                    spnPrdDet!!.prompt = "Select section"
                    spnPrdDet!!.adapter = prdAdapter
                    spnPrdDet!!.setSelection(0)
                    pDialog!!.dismiss()
                }
            } catch (e: Exception) {
                pDialog!!.dismiss()
                Log.e("GET_BRANCH", e.toString())
            }
            return null
        }
    }

    /**
     * Scan-path lookup: sends the scanned text and, when a row comes back, opens CR_ReportDetail
     * with the item's codes taken from the first row.
     */
    inner class GetItemCodeDet : AsyncTask<String?, String?, String?>() {
        protected override fun onPreExecute() {
            super.onPreExecute()
            pDialog = Helper.showProgressDialog(this@CR_BarcodeScan, "Loading Item Details..") as AlertDialog
        }

        protected override fun doInBackground(vararg params: String?): String? {
            try {
                val NAMESPACE = "http://tempuri.org/"
                val METHOD_NAME = "CR_GETSECDET"
                val request = SoapObject(NAMESPACE, METHOD_NAME)
                // TYPE M carries the scanned text as ITMCODE; SECCODE is the same "-" value the
                // branch and group requests send.
                request.addProperty("TYPE", "M")
                request.addProperty("ITMCODE", mBarcode)
                request.addProperty("SECCODE", "-")
                val soapEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                soapEnvelope.dotNet = true
                soapEnvelope.setOutputSoapObject(request)
                val URL = "http://soap.example/Service.asmx"
                val androidHttpTransport = HttpTransportSE(URL, 300000)
                val SOAP_ACTION = "http://tempuri.org/CR_GETSECDET"
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope)
                val result = soapEnvelope.response as SoapPrimitive
                val response = result.toString()
                Log.i("Res", response)
                // Parsing happens before the empty check, so a response that is not JSON goes to
                // the catch block and shows the generic failure toast.
                val jsonArray = JSONArray(response)
                // An empty result means the scanned code is unknown
                if (response == "[]") {
                    runOnUiThread { Toast.makeText(this@CR_BarcodeScan, "Invalid item code", Toast.LENGTH_LONG).show() }
                    pDialog!!.dismiss()
                    return null
                }
                // Only the first row is used, even when several come back. getString throws if any
                // of the nine keys is missing, and the catch block then shows the failure toast
                // instead of opening the report.
                val jsonObj = jsonArray.getJSONObject(0)
                val BRNCODE = jsonObj.getString("BRNCODE")
                val BRNNAME = jsonObj.getString("BRNNAME")
                val PRDCODE = jsonObj.getString("PRDCODE")
                val VRTNAME = jsonObj.getString("VRTNAME")
                val GRPCODE = jsonObj.getString("GRPCODE")
                val SECCODE = jsonObj.getString("SECCODE")
                val SECTYPE = jsonObj.getString("SECTYPE")
                val MRP = jsonObj.getString("MRP")
                val RANGEMODE = jsonObj.getString("RANGEMODE")
                runOnUiThread {
                    val i = Intent(this@CR_BarcodeScan, CR_ReportDetail::class.java)
                    // With CLEAR_TOP, if CR_ReportDetail is already in the task, the activities
                    // above it are cleared and it is started again with these extras.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    i.putExtra("Barcodevalue", mBarcode)
                    i.putExtra("BRNCODE", BRNCODE)
                    i.putExtra("BRNNAME", BRNNAME)
                    i.putExtra("PRDCODE", PRDCODE)
                    i.putExtra("GRPCODE", GRPCODE)
                    i.putExtra("VRTNAME", VRTNAME)
                    i.putExtra("SECCODE", SECCODE)
                    i.putExtra("SECTYPE", SECTYPE)
                    i.putExtra("RANGEMODE", RANGEMODE)
                    // MRP is sent only on this path; the manual Next button adds no MRP extra.
                    i.putExtra("MRP", MRP)
                    i.putExtra("flag", flag)
                    startActivity(i)
                }
                // Closes the loading dialog once the report screen has been posted to the main
                // thread.
                pDialog!!.dismiss()
            } catch (e: Exception) {
                // Network, cast and JSON failures all end here with a toast, unlike the
                // manual-path loads, which only log their errors.
                Log.e("CR_GETSECDET", e.toString())
                runOnUiThread { Toast.makeText(this@CR_BarcodeScan, "Unable to load item details, Please try again", Toast.LENGTH_LONG).show() }
                pDialog!!.dismiss()
            }
            return null
        }
    }

    /**
     * super.onBackPressed finishes this activity, and NavigationMenu is then started explicitly,
     * so Back leads to the menu screen.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        val in1 = Intent(this@CR_BarcodeScan, NavigationMenu::class.java)
        startActivity(in1)
    }
}
