/*
 * Parses a syncStation reply: Result reads the status fields, then the inherited items helper
 * fills deleteIds and returns the complex children, each made into a Station.
 */
package com.example.ldp.entity.resultinfo;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of syncStation: the status fields (read by Result), one page of stations and the ids of
 * the stations deleted on the server. Both lists start empty, never null.
 */
public class StationResult extends Result {

	//网点信息
	public List<Station> stations = new ArrayList<Station>();
	//需要删除的数据ID (sent as deletedIds)
	public List<Long> deleteIds = new ArrayList<Long>();

	/**
	 * The whole reply is passed in: every complex child is a station, and every leaf named
	 * deletedIds is an id. A null object leaves both lists empty and retStatus 0.
	 */
	public StationResult(SoapObject object) {
		super(object);
		// Java allows nothing before super(object), so Result must cope with null itself; this
		// return then keeps both lists empty.
		if (object == null)
			return;
		for (SoapObject item : items(object, deleteIds)) {
			stations.add(new Station(item));
		}
	}

	public int getRetStatus() {
		return retStatus;
	}

	public List<Station> getStations() {
		return stations;
	}
}
