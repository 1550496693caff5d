/*
 * Wraps one SimpleDateFormat behind synchronized format and parse methods. Calls from several
 * threads on one instance therefore run one at a time, because SimpleDateFormat keeps mutable
 * state while it works.
 */
package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
	private DateFormat df;
		public DateFormatter(String pattern){
			df = new SimpleDateFormat(pattern);
		}
		
		public DateFormatter(String pattern ,Locale loc){
			df = new SimpleDateFormat(pattern , loc);
		}
		
		synchronized public String format(Date dt ){
			return df.format(dt);
		}
		
		synchronized public Date parse(String str)throws ParseException{
			return df.parse(str);
		}
		
	}
