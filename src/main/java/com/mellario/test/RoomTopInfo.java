/*
 * Holds one room's display data as a serializable bean whose equality covers all six fields, so
 * duplicates collapse in hash sets. hashCode and equals read the same fields, which keeps equal
 * objects in the same bucket. main builds three instances and prints how many the set keeps.
 */
package com.mellario.test;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class RoomTopInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private long roomId;
	private String roomName;
	private String showerName;
	private int showerLevel;
	private int popNumber;
	private long skyId;
	
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + popNumber;
		// A long is folded into an int by XOR of its high and low 32 bits; for roomId 1 this gives
		// 1 ^ 0 = 1.
		result = prime * result + (int) (roomId ^ (roomId >>> 32));
		result = prime * result
				+ ((roomName == null) ? 0 : roomName.hashCode());
		result = prime * result + showerLevel;
		result = prime * result
				+ ((showerName == null) ? 0 : showerName.hashCode());
		result = prime * result + (int) (skyId ^ (skyId >>> 32));
		return result;
	}
	
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison means an instance of a subclass never equals a RoomTopInfo, even
		// with identical fields.
		if (getClass() != obj.getClass())
			return false;
		RoomTopInfo other = (RoomTopInfo) obj;
		if (popNumber != other.popNumber)
			return false;
		if (roomId != other.roomId)
			return false;
		// A null name equals only a null name; otherwise String.equals decides.
		if (roomName == null) {
			if (other.roomName != null)
				return false;
		} else if (!roomName.equals(other.roomName))
			return false;
		if (showerLevel != other.showerLevel)
			return false;
		if (showerName == null) {
			if (other.showerName != null)
				return false;
		} else if (!showerName.equals(other.showerName))
			return false;
		if (skyId != other.skyId)
			return false;
		return true;
	}

	public long getRoomId() {
		return roomId;
	}
	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public String getShowerName() {
		return showerName;
	}
	public void setShowerName(String showerName) {
		this.showerName = showerName;
	}
	public int getShowerLevel() {
		return showerLevel;
	}
	public void setShowerLevel(int showerLevel) {
		this.showerLevel = showerLevel;
	}
	public int getPopNumber() {
		return popNumber;
	}
	public void setPopNumber(int popNumber) {
		this.popNumber = popNumber;
	}
	public long getSkyId() {
		return skyId;
	}
	public void setSkyId(long skyId) {
		this.skyId = skyId;
	}
	
	
	public static void main(String[] args) {
		Set<RoomTopInfo> set = new HashSet<RoomTopInfo>();
		RoomTopInfo r1 = new RoomTopInfo();
		r1.setPopNumber(1);
		r1.setRoomId(1);
		r1.setRoomName("1");
		r1.setShowerLevel(1);
		r1.setShowerName("namne");
		r1.setSkyId(1);
		
		RoomTopInfo r2 = new RoomTopInfo();
		r2.setPopNumber(1);
		r2.setRoomId(1);
		r2.setRoomName("1");
		r2.setShowerLevel(1);
		r2.setShowerName("namne");
		r2.setSkyId(1);
		RoomTopInfo r3 = new RoomTopInfo();
		r3.setPopNumber(3);
		r3.setRoomId(1);
		r3.setRoomName("1");
		r3.setShowerLevel(1);
		r3.setShowerName("namne");
		r3.setSkyId(1);
		
		// r1 and r2 match in every field, so the set keeps one of them; r3 differs only in
		// popNumber (3 against 1), so the printed size is 2.
		set.add(r1);set.add(r2);set.add(r3);
		
		System.out.println(set.size());
		
	}
}
