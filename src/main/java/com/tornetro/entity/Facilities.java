/*
 * Hotel facility or service entry with an id, name, icon, type and description.
 */
package com.tornetro.entity;

import java.io.Serializable;

/**
 * 酒店设施服务
 */
public class Facilities implements Serializable {

	/**
	 * Fixed version id so serialized entries stay readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Write-only: facilitiesID, serviceType and serviceDes have setters but no getters, so only
	 * name and icon can be read back.
	 */
	private int facilitiesID;
	private String serviceName;
	private String serviceIcon;
	private int serviceType;
	private String serviceDes;

	public void setFacilitiesID(int facilitiesID) {
		this.facilitiesID = facilitiesID;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceIcon() {
		return serviceIcon;
	}

	public void setServiceIcon(String serviceIcon) {
		this.serviceIcon = serviceIcon;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public void setServiceDes(String serviceDes) {
		this.serviceDes = serviceDes;
	}

}
