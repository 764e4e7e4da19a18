/*
 * Named, ordered collection of Constant objects. addConstant appends, and getConstantList returns
 * the list itself, so callers' changes reach the group.
 */
package cz.syredex.utils;

import java.util.ArrayList;
import java.util.List;

public class ConstantGroup {
	private String name;
	private List<Constant> constantList;
	
	public ConstantGroup(String name) {
		this.name = Utils.getString(name);
		constantList = new ArrayList<Constant>();
	}
	
	public String getName() {
		return this.name;
	}
	
	public List<Constant> getConstantList() {
		return this.constantList;
	}
	
	public void addConstant(Constant constant) {
		constantList.add(constant);
	}
}
