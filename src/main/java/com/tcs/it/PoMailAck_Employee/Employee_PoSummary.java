/*
 * Activity that shows a summary layout and, on creation, checks connectivity before it reads two
 * stored values from the private PREF preferences and binds the summary text views and row layout.
 * onCreate sets the content view before calling initView, because the snackbar anchor and every
 * findViewById lookup search that layout.
 */
package com.tcs.it.PoMailAck_Employee;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.tcs.it.R;
import com.tcs.it.utils.Helper;
import com.tcs.it.utils.Var;

public class Employee_PoSummary extends AppCompatActivity {

    private Context mContext;
    private TextView txtAirNoOfPo,txtAirQty,txtAirVal,txtMenNoOfPo,txtMenQty,txtMenVal;
    private LinearLayout llMensLay;
    private String strEmpSrNo,strLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_posummary);
        mContext = this;
        initView();

    }

    /**
     * When offline the method returns before anything is read or bound, so both strings and every
     * view field stay null.
     */
    public void initView(){

        if(!Helper.isonline(mContext)) {
            Snackbar.make(findViewById(R.id.content), "Please Check your Internet Connections", Snackbar.LENGTH_LONG).show();
            return;
        }
        // Kept in the static Var.share field, so later readers of Var.share see this same
        // preferences object; a missing key yields an empty string.
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        strEmpSrNo = Var.share.getString("supcode", "");
        strLogin = Var.share.getString("loginid", "");

        txtAirNoOfPo = findViewById(R.id.txtAirNoOfPo);
        txtAirQty = findViewById(R.id.txtAirQty);
        txtAirVal = findViewById(R.id.txtAirVal);
        llMensLay = findViewById(R.id.llMensLay);
        txtMenVal = findViewById(R.id.txtMenVal);
        txtMenNoOfPo = findViewById(R.id.txtMenNoOfPo);
        txtMenQty = findViewById(R.id.txtMenQty);
    }
}
