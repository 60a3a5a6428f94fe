/*
 * Pairs an agent city code with its name in a plain mutable holder with no validation.
 */
package com.tcs.it.DesignEntry_Agent;

public class Agentcitymodel {
    private  String agentctycode;
    private String agentctyname;

    public Agentcitymodel() {
    }

    public Agentcitymodel(String agentctycode, String agentctyname) {
        this.agentctycode = agentctycode;
        this.agentctyname = agentctyname;
    }

    public String getAgentctycode() {
        return agentctycode;
    }

    public void setAgentctycode(String agentctycode) {
        this.agentctycode = agentctycode;
    }

    public String getAgentctyname() {
        return agentctyname;
    }

    public void setAgentctyname(String agentctyname) {
        this.agentctyname = agentctyname;
    }

    /**
     * Returns only the name, so anything that displays this object through toString shows the name
     * while the code stays hidden.
     */
    @Override
    public String toString() {
        return ( agentctyname);
    }
}
