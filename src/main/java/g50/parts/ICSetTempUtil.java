package g50.parts;

/**
 * This class define common temperature utility.
 *
 */
public class ICSetTempUtil {

	/**
	 * Default loading temperature range is 26 deg. C.
	 */
	public static final String DEFAULT_TEMP_IC = "26";
	
	// this is the top limits of each mode.
	public static final double UP_LIMIT_OF_COOL = 30;
	/**
	 * Heat, auto and none share an upper limit of 28, while cool allows 30.
	 */
	public static final double UP_LIMIT_OF_HEAT = 28;
	public static final double UP_LIMIT_OF_AUTO = 28;
	/**
	 * 28 is the lowest of the mode upper limits, so the NONE range fits inside every mode.
	 */
	public static final double UP_LIMIT_OF_NONE = 28;
	
	private boolean FrostProtect;
	private String Model;
	private String MidTempSW;
	private String LowTempSW;
	
	
	/**
	 * Constructor 
	 * 
	 * @param FrostProtect
	 * @param Model
	 * @param MidTempSW
	 * @param LowTempSW
	 */
	public ICSetTempUtil(boolean FrostProtect, String Model, String MidTempSW,String LowTempSW){
		this.FrostProtect = FrostProtect;
		this.Model = Model;
		this.MidTempSW = MidTempSW;
		this.LowTempSW = LowTempSW;
	}
	
	/**
	 *  Constructor without frost mode selected
	 *  
	 * @param Model
	 * @param MidTempSW
	 * @param LowTempSW
	 */
	public ICSetTempUtil(String Model, String MidTempSW,String LowTempSW){
		this(false,Model,MidTempSW,LowTempSW);
	}
	
	/**
	 * @return Return the top limits temperature of cool mode.
	 */
	public double upLimitOfCool(){
		return UP_LIMIT_OF_COOL;
	}
	
	/**
	 * @return Return the down limits of temperature of cool mode, based
	 *  			on the instance data.
	 */
	public double downLimitOfCool(){
		return downLimitOfCool(Model,MidTempSW,LowTempSW);
	}
	
	/**
	 * 
	 * @param Model
	 * @param MidTempSW
	 * @param LowTempSW
	 * @return Return the down limits of temperature of cool mode.
	 */
	public static double downLimitOfCool(String Model,String MidTempSW,String LowTempSW){
		// The limit is 19 unless Model is "AIC" or "IC". For those, LowTempSW "ENABLE" gives 8,
		// which takes precedence over MidTempSW "ENABLE" giving 14. Matching is case-sensitive,
		// and a null argument falls through to the default.
		double limit = 19.0;
	
		if ("??".equals(Model)) 
 			limit = 19.0;
 		else if ("KIC".equals(Model)) 
			limit = 19.0;
		else if ("AIC".equals(Model)) {
			limit = 19.0;
    			if ( "ENABLE".equals(LowTempSW) ) 
    				limit = 8.0;
			else if ( "ENABLE".equals(MidTempSW) ) 
			    	limit = 14.0;
		}
		else if ("IC".equals(Model)) {
			limit = 19.0;
    			if ( "ENABLE".equals(LowTempSW) ) 
    				limit = 8.0;
			else if ( "ENABLE".equals(MidTempSW) ) 
			    	limit = 14.0;
		}
		else 
			limit = 19.0;

		return limit;
	}

	/**
	 * @return Return the top limits temperature of heat mode.
	 */
	public double upLimitOfHeat() {
		return UP_LIMIT_OF_HEAT;
	}
	
	/**
	 * @return Return the down limits of temperature of heat mode, based
	 *  			on the instance data.
	 */
	public double downLimitOfHeat(){
		return downLimitOfHeat(FrostProtect,Model,MidTempSW,LowTempSW);
	}

	/**
	 * 
	 * @param Model
	 * @param MidTempSW
	 * @param LowTempSW
	 * @return Return the down limits of temperature of heat mode.
	 *     FrostProtect will be considered as false.
	 */
	public static double downLimitOfHeat(String Model,String MidTempSW,String LowTempSW){
		return downLimitOfHeat(false,Model,MidTempSW,LowTempSW);
	}
	
	/**
	 * 
	 * @param FrostProtect
	 * @param Model
	 * @param MidTempSW
	 * @param LowTempSW
	 * @return Return the down limits of temperature of heat mode.
	 */
	public static double downLimitOfHeat(boolean FrostProtect, String Model,String MidTempSW,String LowTempSW){
		// The default is 17. "AIC" behaves as in cool mode. For "IC", MidTempSW has no effect:
		// LowTempSW gives 8, otherwise FrostProtect gives 12.
		double limit = 17.0;
		 
		if ("??".equals(Model)) 
			limit = 17.0;
		else if ("KIC".equals(Model)) 
			limit = 17.0;
		else if ("AIC".equals(Model)) {
			limit = 17.0;
    			if ( "ENABLE".equals(LowTempSW) ) 
    				limit = 8.0;
			else if ( "ENABLE".equals(MidTempSW) ) 
			    	limit = 14.0;
		}
		else if ("IC".equals(Model)) {
			limit = 17.0;
    			if ( "ENABLE".equals(LowTempSW) ) 
    				limit = 8.0;
			else if (  FrostProtect )
				limit = 12.0;
		}
		else 
			limit = 17.0;

		return limit;
	}
	
	/**
	 * @return Return the top limits temperature of auto mode.
	 */
	public double upLimitOfAuto(){
		return UP_LIMIT_OF_AUTO;
	}
	
	/**
	 * @return Return the down limits of temperature of auto mode, based
	 *  			on the instance data.
	 */
	public double downLimitOfAuto(){
		return downLimitOfAuto(Model,MidTempSW,LowTempSW);
	}
	
	/**
	 * 
	 * @param Model
	 * @param MidTempSW
	 * @param LowTempSW
	 * @return Return the down limits of temperature of auto mode.
	 */
	public static double downLimitOfAuto(String Model,String MidTempSW,String LowTempSW){
		// Same as cool mode, except that "IC" with MidTempSW enabled gives 17 instead of 14.
		double limit = 19.0;
	
		if ("??".equals(Model)) 
 			limit = 19.0;
 		else if ("KIC".equals(Model)) 
			limit = 19.0;
		else if ("AIC".equals(Model)) {
			limit = 19.0;
    			if ( "ENABLE".equals(LowTempSW) ) 
    				limit = 8.0;
			else if ( "ENABLE".equals(MidTempSW) ) 
			    	limit = 14.0;
		}
		else if ("IC".equals(Model)) {
			limit = 19.0;
    			if ( "ENABLE".equals(LowTempSW) ) 
    				limit = 8.0;
			else if ( "ENABLE".equals(MidTempSW) ) 
			    	limit = 17.0;
		}
		else 
			limit = 19.0;

		return limit;	
	}
	
	/**
	 * @return Return the top limits temperature of NONE mode.
	 */
	public double upLimitOfNone(){
		return UP_LIMIT_OF_NONE;
	}
	
	/**
	 * @return Return the down limits of temperature of NONE mode, based
	 *  			on the instance data.
	 */
	public double downLimitOfNone(){
		return downLimitOfNone(FrostProtect,Model,MidTempSW,LowTempSW);
	}
	
	/**
	 * 
	 * @param Model
	 * @param MidTempSW
	 * @param LowTempSW
	 * @return Return the down limits of temperature of NONE mode.
	 *     FrostProtect will be considered as false.
	 */
	public static double downLimitOfNone(String Model,String MidTempSW,String LowTempSW){
		return downLimitOfNone(false,Model,MidTempSW,LowTempSW);
	}
	
	/**
	 * 
	 * @param FrostProtect
	 * @param Model
	 * @param MidTempSW
	 * @param LowTempSW
	 * @return Return the down limits of temperature of NONE mode.
	 */
	public static double downLimitOfNone(boolean FrostProtect,String Model,String MidTempSW,String LowTempSW){
		// Takes the highest lower limit of the three modes, so the value is valid in all of them.
		// For "IC" with only MidTempSW enabled: cool 14, heat 17, auto 17, result 17.
		double limit;
		double down_limit_cool = downLimitOfCool(Model,MidTempSW,LowTempSW);
		double down_limit_heat = downLimitOfHeat(FrostProtect,Model,MidTempSW,LowTempSW);
		double down_limit_auto = downLimitOfAuto(Model,MidTempSW,LowTempSW);

		//get the larger of the heat and cool mode limits first.
		limit = Math.max(down_limit_heat, down_limit_cool);
		//then compare it with auto mode, then return the largest limit value.
		limit = Math.max(down_limit_auto, limit);
		return limit;
	}
}
