/*
 * Holds shared chart styling: a font, colors, dataset name strings and the integer-to-color table
 * COLORS_MAP. EventMode and TelemetryMode each turn a constant into an integer through getValue,
 * and that integer is looked up in COLORS_MAP to color the constant. The legend sources walk these
 * enums in declaration order and build text-only entries colored the same way. Every integer
 * getValue can return must stay a key in COLORS_MAP, or get returns null for that entry's paint.
 */
package esac.archive.csa.dl.components.utils.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.LegendItemSource;

/**
 * This class contains general constants used in the archive inventory
 */
public class InventoryChartConstants {

	
	public static final Font SYMBOLS_FONT = new Font("Dialog", Font.BOLD, 11 );
	
	/** Minimum resolution in milliseconds. */
	public static final int MIN_MILLI_RESOLUTION=10000;

	public static final String MODES_EXPERIMENT="AUX";
	/**
	 * Built from MODES_EXPERIMENT, so these evaluate to "_CT_AUX_TMMODE" and "_JP_AUX_PSE";
	 * changing MODES_EXPERIMENT changes both.
	 */
	public static final String TELEMETRY_DATASET="_CT_" + MODES_EXPERIMENT + "_TMMODE";
	public static final String EVENTS_DATASET="_JP_" + MODES_EXPERIMENT + "_PSE";

	public static final double BAR_START_REDUCED=1D/4D;
	public static final double BAR_END_REDUCED=3D/4D;

	
	public static final Color GREEN_DARK=new Color(34, 139, 34);
	//FF AF 00
	public static final Color ORANGE_DARK=new Color(255, 175, 0);
	// FF AA D2
	public static final Color ROSE_DARK=new Color(255, 170, 210);
	public static final Color GRAY_CSA=new Color(100, 100, 100);
	public static final Color RED_DARK=new Color(180, 0, 0);	
	public static final Color DARK=Color.decode("#252577");

	/**
	 * Filled in a local HashMap and published only as an unmodifiable view, so any put on
	 * COLORS_MAP throws UnsupportedOperationException. Keys 0 and -8 both map to MAGENTA.
	 */
	public static final Map<Integer,Color> COLORS_MAP;
	static{
	
		Map<Integer,Color> tempMap = new HashMap<Integer, Color>();
		tempMap.put(1,Color.BLUE);
		tempMap.put(0,Color.MAGENTA);
		tempMap.put(-1,Color.RED);
		tempMap.put(-2,Color.CYAN);
		tempMap.put(-3,GREEN_DARK);
		tempMap.put(-4,Color.BLACK);
		tempMap.put(-5,GRAY_CSA);
		tempMap.put(-6,ORANGE_DARK);

		tempMap.put(-7,ROSE_DARK);
		tempMap.put(-8,Color.MAGENTA);

		COLORS_MAP = Collections.unmodifiableMap(tempMap);
		
	}

	

	/**
	 * Each constant keeps its display text exactly as written, leading space included.
	 */
	public enum Mode{

		TELEMETRY(" modes"),
		EVENT(" Predicted location");

		private final String toDisplay;
		
		Mode(String toShow){
			toDisplay=toShow;
		}
		

		public String nameToDisplay(){
			return toDisplay;
		}
		
	}

	
	public enum EventMode{

		BS("Bow shock"),
		MP("Magnetopause"),
		NT("North tail lobe"),
		ST("South tail lobe"),
		NS("Neutral sheet"),
		SP("Plasma sheet"),
		AP("Apogee"),
		PE("Perigee");

		private final String stringToShow;
		
		EventMode(String strToShow){
			stringToShow=strToShow;
		}
		

		public String stringToShow(){
			return stringToShow;
		}
		

		/**
		 * Example: NT returns -8, which COLORS_MAP maps to MAGENTA, the same key TelemetryMode.OFF
		 * uses, so both draw in that color.
		 */
		public Integer getValue(){
			
			// All eight constants have a case, so the default branch and the final return are
			// reached only by a constant added later, which would get 1 (BLUE).
			switch (this) {
				case PE:
					return new Integer(-6);
				case AP:
					return new Integer(-5);
				case SP:
					return new Integer(-4);
				case NS:
					return new Integer(-3);
				case ST:
					return new Integer(-2);
				case MP:
					return new Integer(-1);
				case NT:
					return new Integer(-8);
				case BS:
					return new Integer(1);
				default:
					break;
			}
			

			return new Integer(1);
		}
		

		/**
		 * Parses the given String to obtain an EventMode object.
		 * 
		 * @param text the String name of one of the EventMode valid enum 
		 * @return the EventMode valid enum or null if text==null or text does not refer to an
		 * EventMode valid value
		 */
		public static EventMode getValidMode(String text){
			// Matching is against constant names, not display strings, and the input is uppercased
			// first: "mp" gives MP, while "Magnetopause" or an empty string gives null.
			if (text!=null && text.length()>0){
				EventMode result;
				text =  text.toUpperCase();
				EventMode[] values = EventMode.values();
				for (int i = 0; i < values.length; i++) {
					result = values[i];
					if (result.toString().equals(text)){
						return result;
					}
				}
			}
			
			return null;
		}

	
	};
	
	

	/**
	 * stringToShow returns the constant name except OFF, which shows as "HK".
	 */
	public enum TelemetryMode{

		NM1, NM2, NM3, NM4, BM1, BM2, BM3, BM4, OFF;

		public String stringToShow(){
			switch (this) {
				case OFF:
					return  "HK";
				default:
					break;
			}

			return toString();
		}
		

		public Integer getValue(){
			
			// NM1 has no case and falls through to 1 (BLUE); BM1 gives -1 (RED), NM2 gives -4
			// (BLACK).
			switch (this) {
				case OFF:
					return new Integer(-8);
				case BM4:
					return new Integer(-7);
				case NM4:
					return new Integer(-6);
				case BM2:
					return new Integer(-5);
				case NM2:
					return new Integer(-4);
				case BM3:
					return new Integer(-3);
				case BM1:
					return new Integer(-1);
				case NM3:
					return new Integer(-2);
				default:
					break;
			}
			

			return new Integer(1);
		}
		
	
	
	};
	
	
	

	/**
	 * Yields nine items: a black "Predicted location:" header, then one per EventMode in
	 * declaration order.
	 */
	public static class EventLegend implements LegendItemSource{

		public LegendItemCollection getLegendItems() {
	        
	        LegendItemCollection chartLegend = new LegendItemCollection();

	        Shape shape = new Rectangle( 2, 2 );
	        LegendItem li = new LegendItem("Predicted location:", null, null, null, shape, Color.BLACK );
	        li.setShapeVisible( false );
	        chartLegend.add( li );	        

	        for (EventMode em : EventMode.values()) {
		        li = new LegendItem(em.stringToShow(), null, null, null, shape, 
		        		InventoryChartConstants.COLORS_MAP.get(em.getValue()));
		        // Shapes are hidden, so the label itself is painted in the mode's color to carry
		        // the color key.
		        li.setLabelPaint( InventoryChartConstants.COLORS_MAP.get(em.getValue()));
		        li.setShapeVisible( false );
		        chartLegend.add( li );	        
			}
	        
			return chartLegend;
		}
		
	};

	
	/**
	 * A single black explanatory line with its shape hidden, so only the text shows.
	 */
	public static class AuxiliaryLegend implements LegendItemSource{

		public LegendItemCollection getLegendItems() {
	        
	        LegendItemCollection chartLegend = new LegendItemCollection();

	        Shape shape = new Rectangle( 2, 2 );
	        
	        String textLine=
	        	"(NM: normal mode; BM: burst mode; HK: housekeeping data)";
	        
	        LegendItem li = new LegendItem(textLine, null, null, null, shape, Color.BLACK );
	        li.setShapeVisible( false );
	        chartLegend.add( li );	        
	        
			return chartLegend;
		}
		
	};
	
	
	/**
	 * Yields ten items: the header plus one per TelemetryMode, each label colored through
	 * COLORS_MAP.
	 */
	public static class TelemetryLegend implements LegendItemSource{

		public LegendItemCollection getLegendItems() {
	        
	        LegendItemCollection chartLegend = new LegendItemCollection();

	        Shape shape = new Rectangle( 2, 2 );
	        LegendItem li = new LegendItem("Telemetry modes:", null, null, null, shape, Color.BLACK );
	        li.setShapeVisible( false );
	        chartLegend.add( li );	  

	        for (TelemetryMode tm : TelemetryMode.values()) {
		        li = new LegendItem(tm.stringToShow(),  null, null, null, shape, 
		        		InventoryChartConstants.COLORS_MAP.get(tm.getValue()));
		        li.setLabelPaint( InventoryChartConstants.COLORS_MAP.get(tm.getValue()));
		        li.setShapeVisible( false );
		        chartLegend.add( li );	        
			}
	        
			return chartLegend;
		}
		
	};
	
	
	/**
	 * Uses the two-argument constructor, so these three entries keep a default shape; "no file" is
	 * drawn white.
	 */
	public static class DataLegend implements LegendItemSource{

		public LegendItemCollection getLegendItems() {
	        
	        LegendItemCollection chartLegend = new LegendItemCollection();

	        LegendItem li = new LegendItem("data", Color.BLUE );
	        chartLegend.add( li );	        

	        li = new LegendItem("gap", Color.MAGENTA);
	        chartLegend.add( li );
	        
	        li = new LegendItem("no file", Color.WHITE );
	        chartLegend.add( li );
	        
			return chartLegend;
		}
		
	};

	
}
