/*
 * Holds one supplier's code, name, city name and code, first address line and mobile number as
 * strings. toString joins code and name with a hyphen, so code "S01" with name "Alpha" becomes
 * "S01-Alpha".
 */
package com.tcs.it.Catalogue_Ack;

public class Catalogue_supplier_model {

        String SupCode;
        String SupName;
        String CtyName;
        String CtyCode;
        String SUPMOBI;
        String SUPADD1;

        public Catalogue_supplier_model() {
        }

        /**
         * The constructor takes the address before the mobile number, the reverse of the field
         * order, so callers must follow this parameter order.
         */
        public Catalogue_supplier_model(String supCode, String supName, String ctyName, String ctyCode, String SUPADD1, String SUPMOBI) {
            this.SupCode = supCode;
            this.SupName = supName;
            this.CtyName = ctyName;
            this.CtyCode = ctyCode;
            this.SUPMOBI = SUPMOBI;
            this.SUPADD1 = SUPADD1;
        }

        public String getSupCode() {
            return SupCode;
        }

        public void setSupCode(String supCode) {
            SupCode = supCode;
        }

        public String getSupName() {
            return SupName;
        }

        public void setSupName(String supName) {
            SupName = supName;
        }

        public String getCtyName() {
            return CtyName;
        }

        public void setCtyName(String ctyName) {
            CtyName = ctyName;
        }

        public String getCtyCode() {
            return CtyCode;
        }

        public void setCtyCode(String ctyCode) {
            CtyCode = ctyCode;
        }

        public String getSUPADD1() {
            return SUPADD1;
        }

        public void setSUPADD1(String SUPADD1) {
            this.SUPADD1 = SUPADD1;
        }

        public String getSUPMOBI() {
            return SUPMOBI;
        }

        public void setSUPMOBI(String SUPMOBI) {
            this.SUPMOBI = SUPMOBI;
        }

        /**
         * Any null part prints as "null", so a supplier with code "S01" and no name shows
         * "S01-null".
         */
        @Override
        public String toString() {
            return SupCode + "-" + SupName ;
        }
}
