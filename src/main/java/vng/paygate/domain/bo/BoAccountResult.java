/*
 * Serializable holder for three strings, acs, pid and rsc. Each has a plain getter and setter, and
 * each stays null until it is set.
 */
package vng.paygate.domain.bo;

import java.io.Serializable;

public class BoAccountResult implements Serializable {
	private String acs;
	private String pid;
	private String rsc;
	
	public String getAcs() {
		return acs;
	}
	public void setAcs(String acs) {
		this.acs = acs;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getRsc() {
		return rsc;
	}
	public void setRsc(String rsc) {
		this.rsc = rsc;
	}
}
