/*
 * Parses a syncUser reply: Result reads the status fields, then items fills deletedIds and returns
 * the complex children, which become User objects in the order returned.
 */
package com.example.ldp.entity.resultinfo;

import com.example.ldp.entity.User;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of syncUser: the status fields (read by Result), one page of users and the ids of the
 * users deleted on the server. Both lists start empty, never null.
 */
public class UserResult extends Result {

	//用户信息
	public List<User> users = new ArrayList<User>();
	//需要删除的数据ID
	public List<Long> deletedIds = new ArrayList<Long>();

	/**
	 * The whole reply is passed in: every complex child is a user, and every leaf named
	 * deletedIds is an id. A null object leaves both lists empty and retStatus 0.
	 */
	public UserResult(SoapObject object) {
		super(object);
		// The null check can only follow super(object), which Java requires first; returning here
		// leaves both lists empty.
		if (object == null)
			return;
		for (SoapObject item : items(object, deletedIds)) {
			users.add(new User(item));
		}
	}

	public int getRetStatus() {
		return retStatus;
	}

	public List<User> getUsers() {
		return users;
	}
}
