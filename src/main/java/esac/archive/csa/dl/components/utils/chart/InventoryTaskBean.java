package esac.archive.csa.dl.components.utils.chart;

import java.util.Date;

/**
 * A time interval with an associated z value, used in the inventory charts.
 */
public class InventoryTaskBean implements Cloneable{

	private Date startTime;
	private Date endTime; 
    private Integer zValue;
	
    
    /**
     * Dates are stored as given, not copied, and the getters return them directly, so callers
     * share these instances.
     */
    public InventoryTaskBean(Date startTime, Date endTime, Integer zValue){

    	this.startTime=startTime;
    	this.endTime=endTime;
    	this.zValue=zValue;
    	
    }

    
	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public Integer getzValue() {
		return zValue;
	}
	
	
	/** Returns a deep copy of the object. */
	public Object clone() {
		// super.clone cannot throw here because the class implements Cloneable. zValue stays
		// shared, as Integer is immutable.
		InventoryTaskBean cloned=null;

		try{
			cloned = (InventoryTaskBean)super.clone();
			// Dates are mutable, so they are copied instead of shared
			if (startTime != null){
				cloned.startTime = (Date)startTime.clone();
			}
			if (endTime != null){
				cloned.endTime = (Date)endTime.clone();
			}
			
		} catch (CloneNotSupportedException e) {

		}
		
		return cloned;
	}


	protected  void setStartTime(Date startTime) {
		this.startTime = startTime;
	}


	protected  void setEndTime(Date endTime) {
		this.endTime = endTime;
	}


	public void setzValue(Integer zValue) {
		this.zValue = zValue;
	}

	
	
}
