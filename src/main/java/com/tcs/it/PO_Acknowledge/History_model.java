/*
 * Holds one acknowledgement-history entry as six strings: employee code, name, role,
 * acknowledgement date, remarks and serial number. POA_POAdapter creates one per JSON object
 * through the empty constructor and fills it with setters, and HistoryAdapter reads it back
 * through the getters.
 */
package com.tcs.it.PO_Acknowledge;

public class History_model {
    String Empcode, EmpName, Roll, AckDate, Remarks, AckSrno;

    public History_model() { }

    /**
     * Each argument goes to the field of the matching name, even though the assignments are not
     * written in parameter order.
     */
    public History_model(String empcode, String empName, String roll, String ackDate, String remarks, String ackSrno) {
        Empcode = empcode;
        Remarks = remarks;
        EmpName = empName;
        AckDate = ackDate;
        Roll = roll;
        AckSrno = ackSrno;
    }

    public String getEmpcode() {
        return Empcode;
    }

    public String getAckSrno() {
        return AckSrno;
    }

    public void setAckSrno(String ackSrno) {
        AckSrno = ackSrno;
    }

    public void setEmpcode(String empcode) {
        Empcode = empcode;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getRoll() {
        return Roll;
    }

    public void setRoll(String roll) {
        Roll = roll;
    }

    public String getAckDate() {
        return AckDate;
    }

    public void setAckDate(String ackDate) {
        AckDate = ackDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

}
