/*
 * Immutable event carrying a single int flag, fixed at construction.
 */
package mars.nomad.com.m22_ble.Event;

public class BleReloadData {    
	
	public final int flag;
	
	public BleReloadData(final int flag){
		this.flag = flag;
	}
}
