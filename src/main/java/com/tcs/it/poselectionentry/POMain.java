/*
 * Supplies a two-step stepper screen: init returns MasterEmployeeDet then Entrypart1Fragment as
 * the step order. As a side effect, init starts a background SOAP call that fetches a colour-code
 * string and saves it under "clrcode" in the "PREF" shared preferences. The fetch runs alongside
 * the stepper setup and nothing waits for it, so the steps can appear before the preference is
 * written; a failed fetch is only logged.
 */
package com.tcs.it.poselectionentry;

import android.os.AsyncTask;
import android.util.Log;

import com.tcs.it.fragments.Entrypart1Fragment;
import com.tcs.it.fragments.MasterEmployeeDet;
import com.tcs.it.utils.Globals;
import com.tcs.it.utils.Steppers.progressMobStepper;
import com.tcs.it.utils.Var;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class POMain extends progressMobStepper {

    public static Globals global = new Globals();

    /**
     * Step classes in display order. init appends to this field, so each call to init would add
     * both steps again.
     */
    List<Class> stepperFragmentList = new ArrayList<>();

    @Override
    public List<Class> init() {

        // Started before the step list is built and never awaited; init returns at once while the
        // request runs on a worker thread.
        new CLRLOAD().execute();

        stepperFragmentList.add(MasterEmployeeDet.class);
        stepperFragmentList.add(Entrypart1Fragment.class);

        return stepperFragmentList;
    }

    @Override
    public void onStepperCompleted() {
    }

    // Fetches the colour codes and stores them in the shared preferences
    private class CLRLOAD extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                SoapObject request = new SoapObject("http://tempuri.org/", "ColorCodeJson");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://purchase.example/Service.asmx", 30000);
                // Blocks the worker thread until the service answers or the 30000 ms timeout given
                // to the transport runs out.
                androidHttpTransport.call("http://tempuri.org/ColorCodeJson", envelope);

                // The cast expects a single primitive value in the reply; any other response type
                // throws ClassCastException and lands in the catch below.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();

                String colrresult = result.toString();

                Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                Var.editor = Var.share.edit();

                // The raw response text is stored as-is, with no parsing. The synchronous commit
                // is acceptable here because this code runs off the UI thread.
                Var.editor.putString("clrcode", colrresult);
                Var.editor.commit();

            } catch (Exception e) {
                // Network, SOAP and cast failures are only logged, and "clrcode" keeps whatever
                // value it held before.
                Log.e("^^^^^^^", "Color Error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
}
