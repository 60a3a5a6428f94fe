/*
 * Shows a counter report for one product at three levels (product, group and section), each in its
 * own collapsible panel, with figures fetched from a SOAP web service as JSON text. Launch extras
 * supply the branch, product, group and section codes plus the range and section modes. initview
 * binds the views, reads those extras and starts GetProductViewSpinner for the group level. That
 * task asks CR_GETRANGE_UPGRADE for the rate ranges of the level named by strRangeType and rebinds
 * that level's spinner. Choosing a range stores its FRATE and TRATE and starts GetProductViewDet,
 * GetGroupViewDet or GetSectionViewDet, each of which writes one JSON row into its level's labels.
 * All tasks read the activity's fields when they run and share one pDialog field, so every field a
 * task sends must be set before that task is started.
 */
package com.tcs.it.CounterReport

import android.app.AlertDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.tcs.it.CodeScancounter.Codescan
import com.tcs.it.R
import com.tcs.it.utils.Helper
import com.toptoche.searchablespinnerlibrary.SearchableSpinner

import org.json.JSONArray
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE

/**
 * Request parameters and labels are all fields, because the AsyncTask inner classes read these
 * fields in doInBackground and take no arguments of their own. Changing a field after a task
 * starts can therefore change what that task sends.
 */
class CR_ReportDetail : AppCompatActivity() {
    //Var Section
    private lateinit var txtGroup: TextView
    /**
     * Product, group and section codes are read from the launch extras in initview and sent
     * unchanged in every range and detail request. An absent extra stays null and is passed to the
     * service as null.
     */
    private var strPrdCode: String? = null
    /**
     * MRP is read from the extras only on the flag == 0 path. On the other path it stays null when
     * GetProductViewSpinner sends it under the MRP property.
     */
    private var strMRP: String? = null
    private var strGrpCode: String? = null
    private var strSecCode: String? = null
    /**
     * The grp* labels fill the group panel (scrlGroup), and GetGroupViewDet overwrites them from
     * one response row. The prd* and sec* sets below follow the same layout for the other two
     * levels, and they are fed from the same JSON keys.
     */
    private lateinit var grpRolQty: TextView
    private lateinit var grpRolVal: TextView
    private lateinit var grpStckQty: TextView
    private lateinit var grpStckVal: TextView
    private lateinit var grpInvQty: TextView
    private lateinit var grpInvVal: TextView
    private lateinit var grpNupdateQty: TextView
    private lateinit var grpNupdateVal: TextView
    private lateinit var grpBookQty: TextView
    private lateinit var grpBookVal: TextView
    private lateinit var grpNBookQty: TextView
    private lateinit var grpNBookVal: TextView
    private lateinit var grpPenQty: TextView
    private lateinit var grpPenVal: TextView
    private lateinit var grpTotQty: TextView
    private lateinit var grpTotVal: TextView
    private lateinit var grpRalExQty: TextView
    private lateinit var grpRalExVal: TextView
    private lateinit var grpTotExQty: TextView
    private lateinit var grpTotExVal: TextView
    private lateinit var grpDEQty: TextView
    private lateinit var grpDEVal: TextView
    private lateinit var grpNEQty: TextView
    private lateinit var grpNEVal: TextView
    private lateinit var grpOPTotQty: TextView
    private lateinit var grpOPTotVal: TextView
    private lateinit var grpYSQty: TextView
    private lateinit var grpYSVal: TextView
    private lateinit var grpTDQty: TextView
    private lateinit var grpTDVal: TextView
    private lateinit var grpMonQty: TextView
    private lateinit var grpMonVal: TextView
    /**
     * Rate bounds of the range picked in spnRange. The spnRange listener sets them just before it
     * starts GetProductViewDet, which sends them as FRATE and TRATE.
     */
    private var strFRate: String? = null
    private var strTRate: String? = null
    /**
     * Taken from the SECTYPE extra. It is sent as SECTION to the product and group detail calls,
     * as SECTIONMODE to the section call and as SECMODE to the range call, and it is also handed
     * to Codescan.
     */
    private var strIsReady: String? = null
    /**
     * Picks which spinner GetProductViewSpinner fills: "PRDUPG", "GRPUPG" or "SECUPG". It is also
     * sent as TYPE. The value is read when the background work runs, so it must be written before
     * execute is called. Any other value, including null, fills no spinner.
     */
    private var strRangeType: String? = null
    /**
     * The RANGEMODE extra. It is sent as RNGMODE to the three detail calls and as RANGEMODE to the
     * range call.
     */
    private var strRangeMode: String? = null
    private var strBrnCode: String? = null
    private var strBrnName: String? = null
    private var strVrtName: String? = null
    /**
     * Section range bounds and name, written by the spnSectionRange listener from the chosen row
     * and read by GetSectionViewDet.
     */
    private var strSecFRATE: String? = null
    private var strSECNAME: String? = null
    private var strSecTRATE: String? = null
    /**
     * Group range bounds written by the spnGrpRange listener. Besides feeding GetGroupViewDet,
     * they are passed to Codescan as Frate and Trate from the menu, so they are still null there
     * if no group range has been selected yet.
     */
    private var strGrpFRATE: String? = null
    private var strGrpTRATE: String? = null
    private var strGrpVRTNAME: String? = null
    /**
     * Barcodevalue extra, read only when flag is 0. It is forwarded to Codescan as
     * designBarcodevalue and is null on the other launch path.
     */
    private var barcode: String? = null
    /**
     * Backing lists for the three range spinners. GetProductViewSpinner refills only the list for
     * the current strRangeType and wraps it in a fresh ArrayAdapter on every load, so the other
     * levels keep their last rows.
     */
    private lateinit var grpSpinModel: ArrayList<GroupSpinModel>
    private lateinit var secSpinModel: ArrayList<SectionSpinModel>
    /**
     * Adapters are assigned only once range data arrives. Each selection listener reads its model
     * back through its adapter by position, so the adapter set last on a spinner decides which
     * rates a selection yields.
     */
    private lateinit var grpSpinAdapter: ArrayAdapter<GroupSpinModel>
    private lateinit var secSpinAdapter: ArrayAdapter<SectionSpinModel>
    /**
     * Launch mode from the "flag" extra. With 0 the product header stays visible and barcode and
     * MRP are read; any other value hides the product header. Bundle.getInt returns 0 for an
     * absent key, so a missing flag takes the first path.
     */
    private var flag: Int? = 0
    // Product Screen Var
    private lateinit var crSpnProduct: SearchableSpinner
    /**
     * Range pickers for the product and section levels; the group level uses spnGrpRange, a plain
     * Spinner.
     */
    private lateinit var spnRange: SearchableSpinner
    private lateinit var spnSectionRange: SearchableSpinner
    /**
     * Shows "PRDCODE-VRTNAME" from the extras. For example, codes "P1" and "V" give "P1-V". A null
     * code or name is printed as the text "null" by the string template.
     */
    private lateinit var spnPrdName: TextView
    private lateinit var txtBrnName: TextView
    private lateinit var prdDesQty: TextView
    private lateinit var prdDesVal: TextView
    private lateinit var prdRolQty: TextView
    private lateinit var prdRolVal: TextView
    private lateinit var prdStckQty: TextView
    private lateinit var prdStckVal: TextView
    private lateinit var prdInvQty: TextView
    private lateinit var prdInvVal: TextView
    private lateinit var prdNupdateQty: TextView
    private lateinit var prdNupdateVal: TextView
    private lateinit var prdBookQty: TextView
    private lateinit var prdBookVal: TextView
    private lateinit var prdNBookQty: TextView
    private lateinit var prdNBookVal: TextView
    private lateinit var prdPenQty: TextView
    private lateinit var prdPenVal: TextView
    private lateinit var prdTotQty: TextView
    private lateinit var prdTotVal: TextView
    private lateinit var prdRalExQty: TextView
    private lateinit var prdRalExVal: TextView
    private lateinit var prdTotExQty: TextView
    private lateinit var prdTotExVal: TextView
    private lateinit var prdDEQty: TextView
    private lateinit var prdDEVal: TextView
    private lateinit var prdNEQty: TextView
    private lateinit var prdNEVal: TextView
    private lateinit var prdOPTotQty: TextView
    private lateinit var prdOPTotVal: TextView
    private lateinit var prdYSQty: TextView
    private lateinit var prdYSVal: TextView
    private lateinit var prdTDQty: TextView
    private lateinit var prdTDVal: TextView
    private lateinit var prdMonQty: TextView
    private lateinit var prdMonVal: TextView
    /**
     * Raw JSON text of the latest detail response for each level. It is assigned and logged in
     * doInBackground, and as a lateinit field it has no value until a call for that level
     * succeeds.
     */
    private lateinit var groupResponseJSON: String
    private lateinit var productResponseJSON: String
    private lateinit var sectionResponseJSON: String
    private lateinit var prdViewModel: ArrayList<ProductViewModel>
    private lateinit var grpViewModel: ArrayList<GroupViewModel>
    private lateinit var secViewModel: ArrayList<SectionViewModel>
    /**
     * Product range list. Unlike the group and section lists, it is cleared and refilled on the UI
     * thread from rows first collected in a local list.
     */
    private lateinit var prdSpinModel: ArrayList<ProductSpinModel>
    private lateinit var prdSpinAdapter: ArrayAdapter<ProductSpinModel>
    /**
     * One dialog field shared by every task. Each onPreExecute replaces it with the dialog
     * returned by Helper.showProgressDialog, and every later dismiss acts on whichever dialog was
     * stored last.
     */
    private lateinit var pDialog: AlertDialog
    /**
     * prdListView, secListView and scrlGroup are the three panels. The header listeners keep at
     * most one of them visible, since opening a panel hides the other two and closing one hides
     * only itself.
     */
    private lateinit var prdListView: LinearLayout
    private lateinit var spnGrpRange: Spinner
    private lateinit var secListView: LinearLayout
    private lateinit var scrlGroup: LinearLayout
    private lateinit var spnGrpname: TextView
    private lateinit var crSpnSecProduct: TextView
    private lateinit var secRolQty: TextView
    private lateinit var secRolVal: TextView
    private lateinit var secStckQty: TextView
    private lateinit var secStckVal: TextView
    private lateinit var secInvQty: TextView
    private lateinit var secInvVal: TextView
    private lateinit var secNupdateQty: TextView
    private lateinit var secNupdateVal: TextView
    private lateinit var secBookQty: TextView
    private lateinit var secBookVal: TextView
    private lateinit var secNBookQty: TextView
    private lateinit var secNBookVal: TextView
    private lateinit var secPenQty: TextView
    private lateinit var secPenVal: TextView
    private lateinit var secTotQty: TextView
    private lateinit var secTotVal: TextView
    private lateinit var secRalExQty: TextView
    private lateinit var secRalExVal: TextView
    private lateinit var secTotExQty: TextView
    private lateinit var secTotExVal: TextView
    private lateinit var secDEQty: TextView
    private lateinit var secDEVal: TextView
    private lateinit var secNEQty: TextView
    private lateinit var secNEVal: TextView
    private lateinit var secOPTotQty: TextView
    private lateinit var secOPTotVal: TextView
    private lateinit var secYSQty: TextView
    private lateinit var secYSVal: TextView
    private lateinit var secTDQty: TextView
    private lateinit var secTDVal: TextView
    private lateinit var secMonQty: TextView
    private lateinit var secMonVal: TextView
    private lateinit var secDesQty: TextView
    private lateinit var secDesVal: TextView
    /**
     * Labels for the RDYMDQTY and RDYMDVAL pair of each level. Only the product quantity is cut to
     * its integer part before display.
     */
    private lateinit var prdBrnQty: TextView
    private lateinit var prdBrnVal: TextView
    private lateinit var grpBrnQty: TextView
    private lateinit var grpBrnVal: TextView
    private lateinit var secBrnQty: TextView
    private lateinit var secBrnVal: TextView
    /**
     * Labels for the THRMONQTY and THRMONVAL pair of each level, shown as received.
     */
    private lateinit var prd3MonQty: TextView
    private lateinit var prd3MonVal: TextView
    private lateinit var grp3MonQty: TextView
    private lateinit var grp3MonVal: TextView
    private lateinit var sec3MonQty: TextView
    private lateinit var sec3MonVal: TextView
    private lateinit var grpDesQty: TextView
    private lateinit var grpDesval: TextView
    /**
     * Each grade label shows STKMAINDAY after the same fixed "Product Grade  : " prefix, at all
     * three levels.
     */
    private lateinit var prdGrade: TextView
    private lateinit var grpGrade: TextView
    private lateinit var secGrade: TextView

    /**
     * The toolbar must become the action bar first, because enableActionBarHomeButton reads
     * supportActionBar and then runs initview. initview binds every view and starts the first
     * network request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crreport)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        enableActionBarHomeButton(this)

    }

    /**
     * Turns on the up arrow and then calls initview, which is the only place in this activity
     * where the views, lists and extras are set up. The !! on supportActionBar depends on
     * setSupportActionBar having run before this call.
     */
    private fun enableActionBarHomeButton(appCompatActivity: AppCompatActivity) {
        val actionBar: ActionBar? = appCompatActivity.supportActionBar
        actionBar!!.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        initview()
    }

    /**
     * Binds every label, reads the launch extras, opens the group panel and requests its ranges,
     * then installs the three header click handlers and the three range selection listeners. Only
     * those listeners start the detail tasks, so the detail labels keep their layout text until a
     * range is selected.
     */
    private fun initview() {
        val txtPrd = findViewById<TextView>(R.id.txtPrd)
        txtGroup = findViewById(R.id.txtGroup)
        val txtSection = findViewById<TextView>(R.id.txtSection)
        crSpnProduct = findViewById(R.id.crSpnProduct)
        spnRange = findViewById(R.id.spnRange)

        prdRolQty = findViewById(R.id.prdRolQty)
        spnSectionRange = findViewById(R.id.spnSectionRange)
        spnPrdName = findViewById(R.id.spnPrdname)

        prdRolVal = findViewById(R.id.prdRolVal)
        prdStckQty = findViewById(R.id.prdStckQty)
        prdStckVal = findViewById(R.id.prdStckVal)
        prdInvQty = findViewById(R.id.prdInvQty)
        prdInvVal = findViewById(R.id.prdInvVal)
        prdNupdateQty = findViewById(R.id.prdNupdateQty)
        prdNupdateVal = findViewById(R.id.prdNupdateVal)
        prdBookQty = findViewById(R.id.prdBookQty)
        prdBookVal = findViewById(R.id.prdBookVal)
        prdNBookQty = findViewById(R.id.prdNBookQty)
        txtBrnName = findViewById(R.id.txtBrnName)

        scrlGroup = findViewById(R.id.scrlGroup)
        prdNBookVal = findViewById(R.id.prdNBookVal)
        prdPenQty = findViewById(R.id.prdPenQty)
        prdPenVal = findViewById(R.id.prdPenVal)
        grpDesQty = findViewById(R.id.grpDesQty)
        grpDesval = findViewById(R.id.grpDesVal)
        prdTotQty = findViewById(R.id.prdTotQty)
        crSpnSecProduct = findViewById(R.id.crSpnSecProduct)
        prdTotVal = findViewById(R.id.prdTotVal)
        prdRalExQty = findViewById(R.id.prdRalExQty)
        prdRalExVal = findViewById(R.id.prdRalExVal)
        prdTotExQty = findViewById(R.id.prdTotExQty)
        prdTotExVal = findViewById(R.id.prdTotExVal)
        prdDEQty = findViewById(R.id.prdDEQty)
        spnGrpname = findViewById(R.id.spnGrpname)
        prdDEVal = findViewById(R.id.prdDEVal)
        prdNEQty = findViewById(R.id.prdNEQty)
        prdNEVal = findViewById(R.id.prdNEVal)
        prdOPTotQty = findViewById(R.id.prdOPTotQty)
        prdOPTotVal = findViewById(R.id.prdOPTotVal)
        prdYSQty = findViewById(R.id.prdYSQty)
        prdYSVal = findViewById(R.id.prdYSVal)
        prdTDQty = findViewById(R.id.prdTDQty)
        prdTDVal = findViewById(R.id.prdTDVal)
        prdMonQty = findViewById(R.id.prdMonQty)
        prdMonVal = findViewById(R.id.prdMonVal)
        prdListView = findViewById(R.id.scrlProduct)
        spnGrpRange = findViewById(R.id.spnGrpRange)
        secListView = findViewById(R.id.scrlSection)
        //Group Screen var
        grpRolQty = findViewById(R.id.grpRolQty)
        grpRolVal = findViewById(R.id.grpRolVal)
        grpStckQty = findViewById(R.id.grpStckQty)
        grpStckVal = findViewById(R.id.grpStckVal)
        grpInvQty = findViewById(R.id.grpInvQty)
        grpInvVal = findViewById(R.id.grpInvVal)
        grpNupdateQty = findViewById(R.id.grpNupdateQty)
        grpNupdateVal = findViewById(R.id.grpNupdateVal)
        grpBookQty = findViewById(R.id.grpBookQty)
        grpBookVal = findViewById(R.id.grpBookVal)
        grpNBookQty = findViewById(R.id.grpNBookQty)
        grpNBookVal = findViewById(R.id.grpNBookVal)
        grpPenQty = findViewById(R.id.grpPenQty)
        grpPenVal = findViewById(R.id.grpPenVal)
        grpTotQty = findViewById(R.id.grpTotQty)
        grpTotVal = findViewById(R.id.grpTotVal)
        grpRalExQty = findViewById(R.id.grpRalExQty)
        grpRalExVal = findViewById(R.id.grpRalExVal)
        grpTotExQty = findViewById(R.id.grpTotExQty)
        grpTotExVal = findViewById(R.id.grpTotExVal)
        grpDEQty = findViewById(R.id.grpDEQty)
        grpDEVal = findViewById(R.id.grpDEVal)
        grpNEQty = findViewById(R.id.grpNEQty)
        grpNEVal = findViewById(R.id.grpNEVal)
        grpOPTotQty = findViewById(R.id.grpOPTotQty)
        grpOPTotVal = findViewById(R.id.grpOPTotVal)
        grpYSQty = findViewById(R.id.grpYSQty)
        grpYSVal = findViewById(R.id.grpYSVal)
        grpTDQty = findViewById(R.id.grpTDQty)
        grpTDVal = findViewById(R.id.grpTDVal)
        grpMonQty = findViewById(R.id.grpMonQty)
        grpMonVal = findViewById(R.id.grpMonVal)

        //Section
        secRolQty = findViewById(R.id.secRolQty)
        secRolVal = findViewById(R.id.secRolVal)
        secStckQty = findViewById(R.id.secStckQty)
        secStckVal = findViewById(R.id.secStckVal)
        secInvQty = findViewById(R.id.secInvQty)
        secInvVal = findViewById(R.id.secInvVal)
        secNupdateQty = findViewById(R.id.secNupdateQty)
        secNupdateVal = findViewById(R.id.secNupdateVal)
        secBookQty = findViewById(R.id.secBookQty)
        secBookVal = findViewById(R.id.secBookVal)
        secNBookQty = findViewById(R.id.secNBookQty)
        secNBookVal = findViewById(R.id.secNBookVal)
        secPenQty = findViewById(R.id.secPenQty)
        secPenVal = findViewById(R.id.secPenVal)
        secTotQty = findViewById(R.id.secTotQty)
        secTotVal = findViewById(R.id.secTotVal)
        secRalExQty = findViewById(R.id.secRalExQty)
        secRalExVal = findViewById(R.id.secRalExVal)
        secTotExQty = findViewById(R.id.secTotExQty)
        secTotExVal = findViewById(R.id.secTotExVal)
        secDEQty = findViewById(R.id.secDEQty)
        secDEVal = findViewById(R.id.secDEVal)
        secNEQty = findViewById(R.id.secNEQty)
        secNEVal = findViewById(R.id.secNEVal)
        secOPTotQty = findViewById(R.id.secOPTotQty)
        secOPTotVal = findViewById(R.id.secOPTotVal)
        secYSQty = findViewById(R.id.secYSQty)
        secYSVal = findViewById(R.id.secYSVal)
        secTDQty = findViewById(R.id.secTDQty)
        secTDVal = findViewById(R.id.secTDVal)
        secMonQty = findViewById(R.id.secMonQty)
        secMonVal = findViewById(R.id.secMonVal)
        prdDesQty = findViewById(R.id.prdDesQty)
        prdDesVal = findViewById(R.id.prdDesVal)
        secDesQty = findViewById(R.id.secDesQty)
        secDesVal = findViewById(R.id.secDesVal)

        prdBrnQty = findViewById(R.id.prdBrnQty)
        prdBrnVal = findViewById(R.id.prdBrnVal)
        grpBrnQty = findViewById(R.id.grpBrnQty)
        grpBrnVal = findViewById(R.id.grpBrnVal)
        secBrnQty = findViewById(R.id.secBrnQty)
        secBrnVal = findViewById(R.id.secBrnVal)

        prd3MonQty = findViewById(R.id.prd3MonQty)
        prd3MonVal = findViewById(R.id.prd3MonVal)
        grp3MonQty = findViewById(R.id.grp3MonQty)
        grp3MonVal = findViewById(R.id.grp3MonVal)
        sec3MonQty = findViewById(R.id.sec3MonQty)
        sec3MonVal = findViewById(R.id.sec3MonVal)

        secGrade = findViewById(R.id.secGrade)
        prdGrade = findViewById(R.id.prdGrade)
        grpGrade = findViewById(R.id.grpGrade)

        // The spinner lists must exist before GetProductViewSpinner runs below, because its group
        // and section branches clear and fill them in place from the worker thread.
        prdSpinModel = ArrayList()
        grpSpinModel = ArrayList()
        secSpinModel = ArrayList()
        //Bundle
        val bundle = intent.extras
        // bundle!! throws NullPointerException when the activity is started without extras. Each
        // getString that follows returns null for an absent key.
        flag  = bundle!!.getInt("flag")
        strBrnCode = bundle.getString("BRNCODE")
        strPrdCode = bundle.getString("PRDCODE")
        strGrpCode = bundle.getString("GRPCODE")
        strSecCode = bundle.getString("SECCODE")
        strVrtName = bundle.getString("VRTNAME")
        strIsReady = bundle.getString("SECTYPE")
        strRangeMode = bundle.getString("RANGEMODE")
        strBrnName = bundle.getString("BRNNAME")

        spnPrdName.text = "$strPrdCode-$strVrtName"
        txtBrnName.text = strBrnName

        // Both branches open the group panel with strRangeType = "GRPUPG" and show the minus
        // marker on its header. With flag 0 the code also reads Barcodevalue and MRP and keeps the
        // product header visible; any other flag hides the product header, leaving only group and
        // section.
        if (flag == 0) {
            barcode = bundle.getString("Barcodevalue")
            strMRP = bundle.getString("MRP")
            strRangeType = "GRPUPG"
            // strRangeType is assigned on the line above because the task reads it only when
            // doInBackground runs. onPreExecute runs inside execute, so the loading dialog is
            // already showing when the panels are switched.
            GetProductViewSpinner().execute()
            scrlGroup.visibility = View.VISIBLE
            secListView.visibility = View.GONE
            prdListView.visibility = View.GONE
            txtPrd.visibility = View.VISIBLE
            // The right-hand compound drawable is the expand marker: addminus on the open header
            // and addbox on the closed ones. Every header listener below keeps that pairing.
            txtGroup.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.addminus,
                0
            )
            txtSection.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.addbox,
                0
            )
            txtPrd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0)
        } else {
            strRangeType = "GRPUPG"
            GetProductViewSpinner().execute()
            scrlGroup.visibility = View.VISIBLE
            secListView.visibility = View.GONE
            prdListView.visibility = View.GONE
            txtPrd.visibility = View.GONE
            txtGroup.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.addminus,
                0
            )
            txtSection.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.addbox,
                0
            )
            txtPrd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0)
        }
        prdViewModel = ArrayList()
        grpViewModel = ArrayList()
        secViewModel = ArrayList()
        // Each header toggles its own panel. If the panel is visible it is collapsed with no
        // request; otherwise strRangeType switches to that level, the range list is reloaded, and
        // the other two panels and markers close. Every reopen repeats the range request.
        txtPrd.setOnClickListener {
            if (prdListView.isShown) {
                txtPrd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0)
                prdListView.visibility = View.GONE
            } else {
                // Written before execute so that the background task takes the PRDUPG branch and
                // fills spnRange.
                strRangeType = "PRDUPG"
                txtPrd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addminus, 0)
                txtGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0)
                txtSection.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0)
                GetProductViewSpinner().execute()
                prdListView.visibility = View.VISIBLE
                scrlGroup.visibility = View.GONE
                secListView.visibility = View.GONE
            }
        }
        txtGroup.setOnClickListener {
            if (scrlGroup.isShown) {
                txtGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0)
                scrlGroup.visibility = View.GONE
            } else {
                // Written before execute so that the task takes the GRPUPG branch and rebinds
                // spnGrpRange.
                strRangeType = "GRPUPG"
                GetProductViewSpinner().execute()
                txtGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addminus, 0)
                txtPrd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0)
                txtSection.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0)
                scrlGroup.visibility = View.VISIBLE
                prdListView.visibility = View.GONE
                secListView.visibility = View.GONE
            }
        }
        txtSection.setOnClickListener {
            if (secListView.isShown) {
                txtSection.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0)
                secListView.visibility = View.GONE
            } else {
                // Same pattern for the section panel. The request starts before the views change,
                // which is harmless because the task reads strRangeType and not the panel state.
                strRangeType = "SECUPG"
                GetProductViewSpinner().execute()
                txtSection.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addminus, 0)
                txtPrd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0)
                txtGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.addbox, 0)
                secListView.visibility = View.VISIBLE
                prdListView.visibility = View.GONE
                scrlGroup.visibility = View.GONE
            }
        }
        // A selection copies the chosen row's frate and trate into strFRate and strTRate before
        // starting GetProductViewDet. The setSelection(0) after each reload normally lands here
        // too, so loading the ranges also loads the first range's details.
        if (spnRange != null) {
            spnRange.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    try {
                        // getItem on a position the adapter lacks throws an exception. The catch
                        // only logs it, so no request is made and the labels stay unchanged.
                        val model = prdSpinAdapter.getItem(p2)!!
                        strFRate = model.frate
                        strTRate = model.trate
                        GetProductViewDet().execute()
                        Log.e("ITMSELECT", "$strFRate - $strTRate")
                    } catch (e: Exception) {
                        Log.e("Supplier Spinner", e.toString())
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>?) {}
            })
        }
        if (spnGrpRange != null) {
            spnGrpRange.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Stores the chosen group range's bounds and name, starts GetGroupViewDet, and
                // titles the panel "GRPCODE - name". For example, group code "G1" with name "N"
                // shows "G1 - N".
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    try {
                        val model = grpSpinAdapter.getItem(p2)!!
                        // These fields must be set before execute, because GetGroupViewDet reads
                        // them in the background and the menu later forwards them to Codescan.
                        strGrpFRATE = model.frate
                        strGrpTRATE = model.trate
                        strGrpVRTNAME = model.grpname
                        GetGroupViewDet().execute()
                        Log.e(
                            "ITMSELECT",
                            "$strGrpVRTNAME - $strGrpFRATE - $strGrpTRATE"
                        )
                        spnGrpname.text = "$strGrpCode - $strGrpVRTNAME"
                    } catch (e: Exception) {
                        Log.e("Supplier Spinner", e.toString())
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>?) {}
            }
        }
        if (spnSectionRange != null) {
            spnSectionRange.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                // Section counterpart of the group listener. It keeps secname, frate and trate
                // from the chosen row and titles the panel "SECCODE - name", for example "S1 - N".
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    try {
                        val model = secSpinAdapter.getItem(p2)!!
                        strSECNAME = model.secname
                        strSecFRATE = model.frate
                        strSecTRATE = model.trate
                        // The three fields above are set before this call because
                        // GetSectionViewDet reads them when it runs.
                        GetSectionViewDet().execute()
                        Log.e(
                            "ITMSELECT",
                            "$strSECNAME - $strSecFRATE - $strSecTRATE"
                        )
                        crSpnSecProduct.text = "$strSecCode - $strSECNAME"
                    } catch (e: Exception) {
                        Log.e("Supplier Spinner", e.toString())
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>?) {}
            })
        }
    }

    /**
     * Inflates the counter_update menu, whose counterUpdate item is handled in
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.counter_update, menu)
        return true
    }

    /**
     * counterUpdate opens Codescan with the barcode, the currently selected group rate bounds and
     * the section type. Whatever the item, the result of super is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.counterUpdate -> {
                val intent = Intent(this@CR_ReportDetail, Codescan::class.java)
                intent.putExtra("designBarcodevalue", barcode)
                intent.putExtra("Frate", strGrpFRATE)
                intent.putExtra("Trate", strGrpTRATE)
                intent.putExtra("SECTYPE", strIsReady)
                startActivity(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super finishes this activity, and then a new CR_BarcodeScan is started, so pressing back
     * always ends on a fresh scan screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, CR_BarcodeScan::class.java))
    }

    /**
     * Fetches one product detail row for the selected range and writes it into the prd* labels.
     * All inputs are activity fields read at run time. Every label write goes through
     * runOnUiThread, and doInBackground returns null, so onPostExecute has nothing to act on.
     */
    inner class GetProductViewDet : AsyncTask<String?, String?, String?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            // The dialog is kept in the shared pDialog field so that doInBackground and its UI
            // blocks can dismiss it later.
            pDialog = Helper.showProgressDialog(this@CR_ReportDetail, "Loading Product view") as AlertDialog
        }

        override fun doInBackground(vararg p0: String?): String? {
            try {
                // ksoap2 request. The method name here and the action passed to call must name the
                // same operation, and each property is sent under the name given.
                val request = SoapObject("http://tempuri.org/", "CR_PRODUCTDETAIL_BETA")
                request!!.addProperty("PRODUCT", strPrdCode)
                request.addProperty("BRANCH", strBrnCode)
                request.addProperty("FRATE", strFRate)
                request.addProperty("TRATE", strTRate)
                request.addProperty("SECTION", strIsReady)
                request.addProperty("RNGMODE", strRangeMode)

                // SOAP 1.1 envelope. With dotNet = true, ksoap2 encodes the properties in the form
                // an ASP.NET service expects.
                val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                envelope.dotNet = true
                envelope.setOutputSoapObject(request)

                // The timeout is in milliseconds: 300000 ms is five minutes, during which this
                // worker thread blocks on the call.
                val androidHttpTransport =
                    HttpTransportSE("http://counter-report.example/Service.asmx", 300000)
                androidHttpTransport.call("http://tempuri.org/CR_PRODUCTDETAIL_BETA", envelope)
                // The service returns JSON text as a primitive. Any other response shape makes
                // this cast throw ClassCastException, which the catch below handles by logging and
                // dismissing the dialog.
                val result = envelope.response as SoapPrimitive
                productResponseJSON = result.toString()
                Log.i("Res", productResponseJSON)
                // JSONArray throws JSONException if the text is not an array, which also ends in
                // the catch.
                val obj = JSONArray(productResponseJSON)
                // An empty array shows a toast, dismisses the dialog on the main thread and
                // returns before any label is touched. Figures from an earlier range therefore
                // stay on screen.
                if (obj.length() == 0) {
                    runOnUiThread {
                        Toast.makeText(this@CR_ReportDetail, "No Product details to view", Toast.LENGTH_LONG).show()
                        pDialog.dismiss()
                    }
                    return null
                }
                // Only the first row is read; any further rows are ignored. getString throws if a
                // key is missing or null-valued, which aborts the whole update, so either all
                // labels change or none do.
                val jsonObject = obj.getJSONObject(0)
                val DSPROLQTY = jsonObject.getString("DSPROLQTY")
                val DSPROLVAL = jsonObject.getString("DSPROLVAL")
                val MINQTY = jsonObject.getString("MINQTY")
                val MINVAL = jsonObject.getString("MINVAL")
                val REALQTY = jsonObject.getString("REALQTY")
                val REALVAL = jsonObject.getString("REALVAL")
                val INVQTY = jsonObject.getString("INVQTY")
                val INVVAL = jsonObject.getString("INVVAL")
                val RECQTY = jsonObject.getString("RECQTY")
                val RECVAL = jsonObject.getString("RECVAL")
                val BKQTY = jsonObject.getString("BKQTY")
                val BKVAL = jsonObject.getString("BKVAL")
                val NBKQTY = jsonObject.getString("NBKQTY")
                val NBKVAL = jsonObject.getString("NBKVAL")
                val ORDQTY = jsonObject.getString("ORDQTY")
                val ORDVAL = jsonObject.getString("ORDVAL")
                val TOTQTY = jsonObject.getString("TOTQTY")
                val TOTVAL = jsonObject.getString("TOTVAL")
                val REXSH = jsonObject.getString("REXSH")
                val REALPER = jsonObject.getString("REALPER")
                val TEXSH = jsonObject.getString("TEXSH")
                val TOTPER = jsonObject.getString("TOTPER")
                val ELIQTY = jsonObject.getString("ELIQTY")
                val ELIVAL = jsonObject.getString("ELIVAL")
                val NELIQTY = jsonObject.getString("NELIQTY")
                val NELIVAL = jsonObject.getString("NELIVAL")
                val TELIQTY = jsonObject.getString("TELIQTY")
                val TELIVAL = jsonObject.getString("TELIVAL")
                val YSALQTY = jsonObject.getString("YSALQTY")
                val YSALVAL = jsonObject.getString("YSALVAL")
                val MONQTY = jsonObject.getString("MONQTY")
                val MONVAL = jsonObject.getString("MONVAL")
                val RDYMDQTY = jsonObject.getString("RDYMDQTY")
                val RDYMDVAL = jsonObject.getString("RDYMDVAL")
                val THRMONQTY = jsonObject.getString("THRMONQTY")
                val THRMONVAL = jsonObject.getString("THRMONVAL")
                val STKMAINDAY = jsonObject.getString("STKMAINDAY")

                // Views may be touched only on the main thread, so every label write is posted
                // through runOnUiThread. The strings are read into locals first so the posted
                // block needs no JSON access.
                runOnUiThread {
                    if (productResponseJSON == "[]") {
                        Toast.makeText(
                            this@CR_ReportDetail,
                            "No Product details to view",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    prdDesQty.text = DSPROLQTY
                    prdDesVal.text = DSPROLVAL
                    prdRolQty.text = MINQTY
                    prdRolVal.text = MINVAL
                    prdStckQty.text = REALQTY
                    prdStckVal.text = REALVAL
                    prdInvQty.text = INVQTY
                    prdInvVal.text = INVVAL
                    prdNupdateQty.text = RECQTY
                    prdNupdateVal.text = RECVAL
                    prdBookQty.text = BKQTY
                    prdBookVal.text = BKVAL
                    prdNBookQty.text = NBKQTY
                    prdNBookVal.text = NBKVAL
                    prdPenQty.text = ORDQTY
                    prdPenVal.text = ORDVAL
                    prdTotQty.text = TOTQTY
                    prdTotVal.text = TOTVAL
                    prdRalExQty.text = REXSH
                    prdRalExVal.text = REALPER
                    prdTotExQty.text = TEXSH
                    prdTotExVal.text = TOTPER
                    prdDEQty.text = ELIQTY
                    prdDEVal.text = ELIVAL
                    prdNEQty.text = NELIQTY
                    prdNEVal.text = NELIVAL
                    prdOPTotQty.text = TELIQTY
                    prdOPTotVal.text = TELIVAL
                    prdYSQty.text = YSALQTY
                    prdYSVal.text = YSALVAL
                    // The TD pair always shows "NIL", whatever the response holds.
                    prdTDQty.text = "NIL"
                    prdTDVal.text = "NIL"
                    prdMonQty.text = MONQTY
                    prdMonVal.text = MONVAL
                    // Whole units only: drop the decimal part
                    prdBrnQty.text = RDYMDQTY.split(".")[0]
                    prdBrnVal.text = RDYMDVAL
                    prd3MonQty.text = THRMONQTY
                    prd3MonVal.text = THRMONVAL
                    prdGrade.text = "Product Grade  : $STKMAINDAY"
                }
                if (pDialog.isShowing) {
                    pDialog.dismiss()
                }
            } catch (e: Exception) {
                Log.e("ProductionView", e.toString())
                    runOnUiThread { pDialog.dismiss() }
            }
            return null
        }
    }

    /**
     * Group counterpart of GetProductViewDet. It sends the group code with the group rate bounds
     * and fills the grp* labels from the same set of JSON keys.
     */
    inner class GetGroupViewDet : AsyncTask<String, String?, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            pDialog = Helper.showProgressDialog(this@CR_ReportDetail, "Loading Group view") as AlertDialog
        }

        override fun doInBackground(vararg p0: String?): String? {
            try {
                val request = SoapObject("http://tempuri.org/", "CR_GROUPDETAIL_BETA")
                // The rate bounds come from strGrpFRATE and strGrpTRATE, set by the spnGrpRange
                // listener, and not from the product fields strFRate and strTRate.
                request!!.addProperty("GROUP", strGrpCode)
                request.addProperty("BRANCH", strBrnCode)
                request.addProperty("FRATE", strGrpFRATE)
                request.addProperty("TRATE", strGrpTRATE)
                request.addProperty("SECTION", strIsReady)
                request.addProperty("RNGMODE", strRangeMode)
                val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                envelope.dotNet = true
                envelope.setOutputSoapObject(request)
                val androidHttpTransport =
                    HttpTransportSE("http://counter-report.example/Service.asmx", 300000)
                androidHttpTransport.call("http://tempuri.org/CR_GROUPDETAIL_BETA", envelope)
                val result = envelope.response as SoapPrimitive
                groupResponseJSON = result.toString()
               Log.i("Res", groupResponseJSON)

                val obj = JSONArray(groupResponseJSON)
                // Same empty-array rule as the product view: toast, dismiss and return before any
                // label changes.
                if (obj.length() == 0) {
                    runOnUiThread {
                        Toast.makeText(this@CR_ReportDetail, "No Group details to view", Toast.LENGTH_LONG).show()
                        pDialog.dismiss()
                    }
                    return null
                }
                // The keys match the product and section responses, so renaming a field in the
                // service's output affects all three tasks.
                val jsonObject = obj.getJSONObject(0)
                val DSPROLQTY = jsonObject.getString("DSPROLQTY")
                val DSPROLVAL = jsonObject.getString("DSPROLVAL")
                val MINQTY = jsonObject.getString("MINQTY")
                val MINVAL = jsonObject.getString("MINVAL")
                val REALQTY = jsonObject.getString("REALQTY")
                val REALVAL = jsonObject.getString("REALVAL")
                val INVQTY = jsonObject.getString("INVQTY")
                val INVVAL = jsonObject.getString("INVVAL")
                val RECQTY = jsonObject.getString("RECQTY")
                val RECVAL = jsonObject.getString("RECVAL")
                val BKQTY = jsonObject.getString("BKQTY")
                val BKVAL = jsonObject.getString("BKVAL")
                val NBKQTY = jsonObject.getString("NBKQTY")
                val NBKVAL = jsonObject.getString("NBKVAL")
                val ORDQTY = jsonObject.getString("ORDQTY")
                val ORDVAL = jsonObject.getString("ORDVAL")
                val TOTQTY = jsonObject.getString("TOTQTY")
                val TOTVAL = jsonObject.getString("TOTVAL")
                val REXSH = jsonObject.getString("REXSH")
                val REALPER = jsonObject.getString("REALPER")
                val TEXSH = jsonObject.getString("TEXSH")
                val TOTPER = jsonObject.getString("TOTPER")
                val ELIQTY = jsonObject.getString("ELIQTY")
                val ELIVAL = jsonObject.getString("ELIVAL")
                val NELIQTY = jsonObject.getString("NELIQTY")
                val NELIVAL = jsonObject.getString("NELIVAL")
                val TELIQTY = jsonObject.getString("TELIQTY")
                val TELIVAL = jsonObject.getString("TELIVAL")
                val YSALQTY = jsonObject.getString("YSALQTY")
                val YSALVAL = jsonObject.getString("YSALVAL")
                val MONQTY = jsonObject.getString("MONQTY")
                val MONVAL = jsonObject.getString("MONVAL")
                val RDYMDQTY = jsonObject.getString("RDYMDQTY")
                val RDYMDVAL = jsonObject.getString("RDYMDVAL")
                val THRMONQTY = jsonObject.getString("THRMONQTY")
                val THRMONVAL = jsonObject.getString("THRMONVAL")
                val STKMAINDAY = jsonObject.getString("STKMAINDAY")

                runOnUiThread(Runnable {
                    if (groupResponseJSON == "[]") {
                        Toast.makeText(
                            this@CR_ReportDetail,
                            "No Group details to view",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    grpDesQty.text = DSPROLQTY
                    grpDesval.text = DSPROLVAL
                    grpRolQty.text = MINQTY
                    grpRolVal.text = MINVAL
                    grpStckQty.text = REALQTY
                    grpStckVal.text = REALVAL
                    grpInvQty.text = INVQTY
                    grpInvVal.text = INVVAL
                    grpNupdateQty.text = RECQTY
                    grpNupdateVal.text = RECVAL
                    grpBookQty.text = BKQTY
                    grpBookVal.text = BKVAL
                    grpNBookQty.text = NBKQTY
                    grpNBookVal.text = NBKVAL
                    grpPenQty.text = ORDQTY
                    grpPenVal.text = ORDVAL
                    grpTotQty.text = TOTQTY
                    grpTotVal.text = TOTVAL
                    grpRalExQty.text = REXSH
                    grpRalExVal.text = REALPER
                    grpTotExQty.text = TEXSH
                    grpTotExVal.text = TOTPER
                    grpDEQty.text = ELIQTY
                    grpDEVal.text = ELIVAL
                    grpNEQty.text = NELIQTY
                    grpNEVal.text = NELIVAL
                    grpOPTotQty.text = TELIQTY
                    grpOPTotVal.text = TELIVAL
                    grpYSQty.text = YSALQTY
                    grpYSVal.text = YSALVAL
                    grpTDQty.text = "NIL"
                    grpTDVal.text = "NIL"
                    grpMonQty.text = MONQTY
                    grpMonVal.text = MONVAL

                    // The quantity is shown as received, decimals included, whereas the product
                    // view drops them.
                    grpBrnQty.text = RDYMDQTY
                    grpBrnVal.text = RDYMDVAL
                    grp3MonQty.text = THRMONQTY
                    grp3MonVal.text = THRMONVAL
                    // Uses the same "Product Grade" prefix as the other two levels.
                    grpGrade.text = "Product Grade  : $STKMAINDAY"
                })
                if (pDialog.isShowing) {
                    pDialog.dismiss()
                }
            } catch (e: Exception) {
                // Here both the log call and the dismiss are posted to the main thread.
                runOnUiThread(Runnable {
                    Log.e("", e.toString())
                    pDialog.dismiss()
                })
            }
            return null
        }
    }

    /**
     * Section counterpart of the detail tasks. It fills the sec* labels from one response row
     * using the section rate bounds chosen in spnSectionRange.
     */
    inner class GetSectionViewDet : AsyncTask<String?, String?, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            pDialog = Helper.showProgressDialog(this@CR_ReportDetail,"Loading Section view..") as AlertDialog

        }

        override fun doInBackground(vararg p0: String?): String? {
            try {
                val request: SoapObject = SoapObject("http://tempuri.org/", "CR_SECTIONDETAIL_BETA")
                request.addProperty("SECTION", strSecCode)
                request.addProperty("BRANCH", strBrnCode)
                request.addProperty("FRATE", strSecFRATE)
                request.addProperty("TRATE", strSecTRATE)
                // In this call SECTION carries the section code, and the section type goes under
                // SECTIONMODE.
                request.addProperty("SECTIONMODE", strIsReady)
                request.addProperty("RNGMODE", strRangeMode)
                val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                envelope.dotNet = true
                envelope.setOutputSoapObject(request)
                val androidHttpTransport =
                    HttpTransportSE("http://counter-report.example/Service.asmx", 300000)
                androidHttpTransport.call("http://tempuri.org/CR_SECTIONDETAIL_BETA", envelope)
                val result = envelope.response as SoapPrimitive
                sectionResponseJSON = result.toString()
                 Log.i("Res", sectionResponseJSON)

                val obj = JSONArray(sectionResponseJSON)
                // An empty array gives the same toast-and-return path as the other levels, leaving
                // earlier section figures in place.
                if (obj.length() == 0) {
                    runOnUiThread {
                        Toast.makeText(this@CR_ReportDetail, "No Section details to view", Toast.LENGTH_LONG).show()
                        pDialog.dismiss()
                    }
                    return null
                }
                // First row only; a missing key throws into the catch before any section label is
                // written.
                val jsonObject = obj.getJSONObject(0)
                val DSPROLQTY = jsonObject.getString("DSPROLQTY")
                val DSPROLVAL = jsonObject.getString("DSPROLVAL")
                val MINQTY = jsonObject.getString("MINQTY")
                val MINVAL = jsonObject.getString("MINVAL")
                val REALQTY = jsonObject.getString("REALQTY")
                val REALVAL = jsonObject.getString("REALVAL")
                val INVQTY = jsonObject.getString("INVQTY")
                val INVVAL = jsonObject.getString("INVVAL")
                val RECQTY = jsonObject.getString("RECQTY")
                val RECVAL = jsonObject.getString("RECVAL")
                val BKQTY = jsonObject.getString("BKQTY")
                val BKVAL = jsonObject.getString("BKVAL")
                val NBKQTY = jsonObject.getString("NBKQTY")
                val NBKVAL = jsonObject.getString("NBKVAL")
                val ORDQTY = jsonObject.getString("ORDQTY")
                val ORDVAL = jsonObject.getString("ORDVAL")
                val TOTQTY = jsonObject.getString("TOTQTY")
                val TOTVAL = jsonObject.getString("TOTVAL")
                val REXSH = jsonObject.getString("REXSH")
                val REALPER = jsonObject.getString("REALPER")
                val TEXSH = jsonObject.getString("TEXSH")
                val TOTPER = jsonObject.getString("TOTPER")
                val ELIQTY = jsonObject.getString("ELIQTY")
                val ELIVAL = jsonObject.getString("ELIVAL")
                val NELIQTY = jsonObject.getString("NELIQTY")
                val NELIVAL = jsonObject.getString("NELIVAL")
                val TELIQTY = jsonObject.getString("TELIQTY")
                val TELIVAL = jsonObject.getString("TELIVAL")
                val YSALQTY = jsonObject.getString("YSALQTY")
                val YSALVAL = jsonObject.getString("YSALVAL")
                val MONQTY = jsonObject.getString("MONQTY")
                val MONVAL = jsonObject.getString("MONVAL")
                val RDYMDQTY = jsonObject.getString("RDYMDQTY")
                val RDYMDVAL = jsonObject.getString("RDYMDVAL")
                val THRMONQTY = jsonObject.getString("THRMONQTY")
                val THRMONVAL = jsonObject.getString("THRMONVAL")
                val STKMAINDAY = jsonObject.getString("STKMAINDAY")
                // For this task the dialog is dismissed both inside the posted UI block and on the
                // worker thread directly after posting it.
                runOnUiThread {
                    if (sectionResponseJSON == "[]") {
                        Toast.makeText(
                            this@CR_ReportDetail,
                            "No Section details to view",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    secDesQty.text = DSPROLQTY
                    secDesVal.text = DSPROLVAL
                    secRolQty.text = MINQTY
                    secRolVal.text = MINVAL
                    secStckQty.text = REALQTY
                    secStckVal.text = REALVAL
                    secInvQty.text = INVQTY
                    secInvVal.text = INVVAL
                    secNupdateQty.text = RECQTY
                    secNupdateVal.text = RECVAL
                    secBookQty.text = BKQTY
                    secBookVal.text = BKVAL
                    secNBookQty.text = NBKQTY
                    secNBookVal.text = NBKVAL
                    secPenQty.text = ORDQTY
                    secPenVal.text = ORDVAL
                    secTotQty.text = TOTQTY
                    secTotVal.text = TOTVAL
                    secRalExQty.text = REXSH
                    secRalExVal.text = REALPER
                    secTotExQty.text = TEXSH
                    secTotExVal.text = TOTPER
                    secDEQty.text = ELIQTY
                    secDEVal.text = ELIVAL
                    secNEQty.text = NELIQTY
                    secNEVal.text = NELIVAL
                    secOPTotQty.text = TELIQTY
                    secOPTotVal.text = TELIVAL
                    secYSQty.text = YSALQTY
                    secYSVal.text = YSALVAL
                    secTDQty.text = "NIL"
                    secTDVal.text = "NIL"
                    secMonQty.text = MONQTY
                    secMonVal.text = MONVAL
                    // Shown as received, decimals included, as in the group view.
                    secBrnQty.text = RDYMDQTY
                    secBrnVal.text = RDYMDVAL
                    sec3MonQty.text = THRMONQTY
                    sec3MonVal.text = THRMONVAL
                    secGrade.text = "Product Grade  : $STKMAINDAY"
                    if (pDialog.isShowing) {
                        pDialog.dismiss()
                    }
                }
                pDialog.dismiss()
            } catch (e: Exception) {
                // Logs the failure and dismisses the dialog straight from the worker thread; the
                // section labels keep their previous text.
                Log.e("CR_SECTIONDETAIL ", e.toString())
                pDialog.dismiss()
            }
            return null
        }
    }

    /**
     * Loads the rate ranges for the level named by strRangeType and rebinds that level's spinner.
     * On every call it sends all codes, MRP and both modes, whichever level is requested.
     */
    inner class GetProductViewSpinner : AsyncTask<String, String, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            // This replaces pDialog, so a detail task still running would dismiss this dialog
            // instead of its own.
            pDialog = Helper.showProgressDialog(this@CR_ReportDetail, "Loading Range Details..") as AlertDialog
        }

        override fun doInBackground(vararg p0: String?): String? {
            try {
                val request = SoapObject("http://tempuri.org/", "CR_GETRANGE_UPGRADE")
                // TYPE carries strRangeType, the same value that chooses the branch below.
                request!!.addProperty("TYPE", strRangeType)
                request.addProperty("PRODUCT", strPrdCode)
                request.addProperty("GROUP", strGrpCode)
                request.addProperty("SECTION", strSecCode)
                request.addProperty("BRANCH", strBrnCode)
                request.addProperty("MRP", strMRP)
                request.addProperty("RANGEMODE", strRangeMode)
                request.addProperty("SECMODE", strIsReady)

                val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                envelope.dotNet = true
                envelope.setOutputSoapObject(request)

                val androidHttpTransport =
                    HttpTransportSE("http://counter-report.example/Service.asmx", 300000)
                androidHttpTransport.call("http://tempuri.org/CR_GETRANGE_UPGRADE", envelope)
                val result = envelope.response as SoapPrimitive
                val res = result.toString()
                Log.i("OUTPUT ", res)

                // Every branch expects an array of objects. A parse error goes to the catch, which
                // logs it and dismisses the dialog.
                val array = JSONArray(res)

                // Kotlin's equals on the nullable strRangeType returns false when it is null, so a
                // null type matches no branch.
                if (strRangeType.equals("PRDUPG")) {
                    val rows = ArrayList<ProductSpinModel>()
                    for (i in 0 until array.length()) {
                        val model = ProductSpinModel()
                        val obj = array.getJSONObject(i)
                        model.frate = obj.getString("FRATE")
                        // Here the key is read as "Trate". JSON keys are case-sensitive, so this
                        // spelling must match the product-level response exactly, or getString
                        // throws and no product ranges load.
                        model.trate = obj.getString("Trate")
                        model.rangemode = obj.getString("RANGEMODE")
                        model.prdread = obj.getString("PRDREAD")
                        rows.add(model)
                    }
                    // The list behind the adapter is replaced on the UI thread, and a new adapter
                    // is set so the spinner shows the new rows. setSelection(0) then makes the
                    // first range current, and its listener fetches that range's details.
                    runOnUiThread(Runnable {
                        prdSpinModel.clear()
                        prdSpinModel.addAll(rows)
                        prdSpinAdapter = ArrayAdapter<ProductSpinModel>(
                            this@CR_ReportDetail, R.layout.spinner_item, prdSpinModel
                        )
                        prdSpinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        prdSpinAdapter.notifyDataSetChanged()
                        spnRange.prompt = "Select section"
                        spnRange.setAdapter(prdSpinAdapter)
                        spnRange.setSelection(0)
                        pDialog.dismiss()
                    })
                } else if (strRangeType.equals("GRPUPG")) {
                    // Group rows are written into grpSpinModel on the worker thread before the UI
                    // block wraps the list in a new adapter.
                    grpSpinModel.clear()
                    for (i in 0 until array.length()) {
                        val model = GroupSpinModel()
                        val obj = array.getJSONObject(i)
                        model.grpname = obj.getString("GRPNAME")
                        model.trate = obj.getString("TRATE")
                        model.frate = obj.getString("FRATE")
                        grpSpinModel.add(model)
                    }
                    runOnUiThread(Runnable {
                        // An empty result closes the group panel, resets its marker and shows a
                        // toast. The empty adapter is still set below, so the spinner holds no
                        // ranges and no group detail request follows.
                        if (res == "[]") {
                            scrlGroup.visibility = View.GONE
                            txtGroup.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.addbox,
                                0
                            )
                            Toast.makeText(
                                this@CR_ReportDetail,
                                "No Group details available",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // A new adapter over the same list is made on each load, so the spinner
                        // always reflects the rows just parsed.
                        grpSpinAdapter =
                            ArrayAdapter<GroupSpinModel>(
                                this@CR_ReportDetail,
                                R.layout.spinner_item,
                                grpSpinModel
                            )
                        grpSpinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        grpSpinAdapter.notifyDataSetChanged()
                        spnGrpRange.prompt = "Select section"
                        spnGrpRange.setAdapter(grpSpinAdapter)
                        spnGrpRange.setSelection(0)
                        pDialog.dismiss()
                    })
                } else if (strRangeType.equals("SECUPG")) {
                    // Section rows are filled in place on the worker thread, as for groups.
                    secSpinModel.clear()
                    for (i in 0 until array.length()) {
                        val model = SectionSpinModel()
                        val obj = array.getJSONObject(i)
                        // strSECNAME is overwritten for each row and ends up holding the last
                        // row's name until the spnSectionRange listener sets it from the selected
                        // row.
                        strSECNAME = obj.getString("SECNAME")
                        model.secname = obj.getString("SECNAME")
                        model.frate = obj.getString("FRATE")
                        model.trate = obj.getString("TRATE")
                        secSpinModel.add(model)
                    }
                    runOnUiThread(Runnable {
                        secSpinAdapter =
                            ArrayAdapter<SectionSpinModel>(
                                this@CR_ReportDetail,
                                R.layout.spinner_item,
                                secSpinModel
                            )
                        secSpinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        secSpinAdapter.notifyDataSetChanged()
                        // The first section range becomes current, and its listener then starts
                        // GetSectionViewDet.
                        spnSectionRange.prompt = "Select section"
                        spnSectionRange.setAdapter(secSpinAdapter)
                        spnSectionRange.setSelection(0)
                        pDialog.dismiss()
                    })
                }
                // Reached for every type, including one that matched no branch, so the dialog is
                // closed even when no spinner was filled.
                if (pDialog.isShowing) {
                    pDialog.dismiss()
                }

            } catch (e: Exception) {
                // Any network, cast or JSON error is logged, and the dialog is dismissed from the
                // worker thread.
                Log.e("Error", e.toString())
                pDialog.dismiss()
            }
            return null
        }
    }
}
