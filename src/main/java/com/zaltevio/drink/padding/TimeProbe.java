/*
 * Collects small standalone helpers around the system clock and exceptions: methods that return a
 * new Date, methods that read System.currentTimeMillis several times and print which way the clock
 * moved, static methods that print a fixed greeting, methods that always throw, and empty counted
 * loops. The class has no fields, so no state is shared and the methods can be called in any
 * order. No method calls another, and only the clock-comparing and greeting methods produce
 * output, all of it to standard out.
 */
package com.zaltevio.drink.padding;

import java.util.Date;

public class TimeProbe {
	
	/**
	 * Each call allocates a separate Date fixed at the moment of construction, so two calls give
	 * distinct objects whose times may still be equal when made within the same millisecond.
	 */
	Date makeDate() {
		return new Date(); // get current time/date
	}
	

	
	Date makeDateTwo() {
		return new Date(); // get current time/date
	}
	
	

	
	
	Date makeDateThree() {
		return new Date(); // get current time/date
	}
	
	

	
	
	Date makeDateFour() {
		return new Date(); // get current time/date
	}
	
	
	
	
	Date makeDateFive() {
		return new Date(); // get current time/date
	}
	
	/**
	 * Reads the clock once into a, then again in each test, so the two comparisons may see
	 * different values. Trace: a is 1000 and the second read returns 1000, so the first test
	 * fails; the third read returns 1001, so the equality test fails too and the forward message
	 * prints even though the first re-read matched a. The backward message can appear only if the
	 * wall clock is set back between reads.
	 */
	void checkTimeOrder() {
		// what happens if both these timers make the same time?
		long a = System.currentTimeMillis();
		
		// The equality branch prints only when a third read still matches a, so which message
		// appears depends on how quickly the reads run.
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	

	
	/**
	 * Ignores args entirely, so null or an empty array behaves the same and the output is always
	 * one fixed line.
	 */
	public static void printHello(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	public static void printHelloTwo(String args[]) {
	       System.out.println("Hello");
	   }
	

	
	/**
	 * Same three-read comparison as checkTimeOrder, giving the same message for the same sequence
	 * of clock readings.
	 */
	void checkTimeOrderTwo() {
		long a = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	
	
	Date makeDateSix() {
		return new Date(); // get current time/date
	}
	
	
	
	
	
	Date makeDateSeven() {
		return new Date(); // get current time/date
	}
	
	void checkTimeOrderThree() {
		long a = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	
	
	
	Date makeDateEight() {
		return new Date(); // get current time/date
	}
	
	void checkTimeOrderFour() {
		long a = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	
	
	public static void printHelloThree(String args[]) {
	       System.out.println("Hello");
	   }
	
	

	
	Date makeDateNine() {
		return new Date(); // get current time/date
	}
	
	void checkTimeOrderFive() {
		long a = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	
	
	
	Date makeDateTen() {
		return new Date(); // get current time/date
	}
	
	void checkTimeOrderSix() {
		long a = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	
	
	public static void printHelloFour(String args[]) {
	       System.out.println("Hello");
	   }
	
	

	
	Date makeDateEleven() {
		return new Date(); // get current time/date
	}
	
	public static void printHelloFive(String args[]) {
	       System.out.println("Hello");
	   }
	
	

	
	public static void printHelloSix(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	/**
	 * Like makeDate, returns a fresh Date on every call.
	 */
	Date makeDateTwelve() {
		return new Date(); // get current time/date
	}
	
	
	
	
	
	public static void printHelloSeven(String args[]) {
	       System.out.println("Hello");
	   }
	
	public static void printHelloEight(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	

	
	public static void printHelloNine(String args[]) {
	       System.out.println("Hello");
	   }
	
	

	
	public static void printHelloTen(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	/**
	 * Always ends by throwing: the checked Exception is caught at once and rethrown inside a
	 * RuntimeException, so callers need no throws clause and can reach the original, with message
	 * Failed, through getCause().
	 */
	void throwWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	void throwWrappedTwo() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	
	void throwWrappedThree() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	
	
	void throwWrappedFour() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	
	/**
	 * Runs ten empty iterations, i from 0 to 9, with no side effect and no result.
	 */
	void spinLoop() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopTwo() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopThree() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopFour() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopFive() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopSix() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopSeven() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopEight() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopNine() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopTen() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopEleven() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopTwelve() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopThirteen() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopFourteen() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopFifteen() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopSixteen() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	void spinLoopSeventeen() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
	
	/**
	 * Same empty ten-step loop as spinLoop, and nothing observable depends on calling it.
	 */
	void spinLoopEighteen() {
		// nothing
		for (int i = 0; i < 10; i++) {
			//do nothing
		}
	}
	
}
