package com.zaltevio.drink.padding;

import java.util.Date;

/**
 * The class has no fields, so its members share no state. The static printHello methods need no
 * instance.
 */
public class ClockProbe {
	
	
	/**
	 * Always throws an unchecked RuntimeException. Its getCause() is the Exception with message
	 * "Failed", so callers need no throws clause or catch.
	 */
	void throwWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			// Wrapping lets the checked Exception leave this method without a throws declaration.
			throw new RuntimeException(ex);
		}
	}
	
	
	/**
	 * args is never read, so null or an empty array gives the same "Hello" line.
	 */
	public static void printHello(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	void throwWrappedTwo() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	/**
	 * Writes one line to standard output. It returns nothing and touches no state, so repeated
	 * calls can print different lines.
	 */
	void checkTimeOrder() {
		// what happens if both these timers make the same time?
		long a = System.currentTimeMillis();
		
		// The second and third clock reads are separate calls, so "Time stood still!" needs the
		// third read to equal a as well. With a=2000 and both later reads at 2000, that line
		// prints. If the third read is 2001, "Ok, time still moving forward" prints instead. A
		// wall clock set back can give the first branch.
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	
	
	public static void printHelloTwo(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	/**
	 * Each call allocates a new, mutable Date owned by the caller. Two calls within one
	 * millisecond give equal but distinct objects.
	 */
	Date makeDate() {
		return new Date(); // get current time/date
	}
	
	
	void throwWrappedThree() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	Date makeDateTwo() {
		return new Date(); // get current time/date
	}
	
	
	public static void printHelloThree(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	public static void printHelloFour(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	void throwWrappedFour() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	public static void printHelloFive(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	public static void printHelloSix(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	Date makeDateThree() {
		return new Date(); // get current time/date
	}
	
	
	Date makeDateFour() {
		return new Date(); // get current time/date
	}
	
	
	void throwWrappedFive() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	Date makeDateFive() {
		return new Date(); // get current time/date
	}
	
	
	void throwWrappedSix() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	/**
	 * Uses the same three clock reads and branches as checkTimeOrder, so each call may print a
	 * different line.
	 */
	void checkTimeOrderTwo() {
		// what happens if both these timers make the same time?
		long a = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	
	
	public static void printHelloSeven(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	Date makeDateSix() {
		return new Date(); // get current time/date
	}
	
	
	Date makeDateSeven() {
		return new Date(); // get current time/date
	}
	
	
	Date makeDateEight() {
		return new Date(); // get current time/date
	}
	
	
	void throwWrappedSeven() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	void throwWrappedEight() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	void checkTimeOrderThree() {
		// what happens if both these timers make the same time?
		long a = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	
	
	void throwWrappedNine() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	public static void printHelloEight(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	Date makeDateNine() {
		return new Date(); // get current time/date
	}
	
	
	public static void printHelloNine(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	void throwWrappedTen() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	Date makeDateTen() {
		return new Date(); // get current time/date
	}
	
	
	Date makeDateEleven() {
		return new Date(); // get current time/date
	}
	
	
	void throwWrappedEleven() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	Date makeDateTwelve() {
		return new Date(); // get current time/date
	}
	
	
	void checkTimeOrderFour() {
		// what happens if both these timers make the same time?
		long a = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	
	
	Date makeDateThirteen() {
		return new Date(); // get current time/date
	}
	
	
	Date makeDateFourteen() {
		return new Date(); // get current time/date
	}
	
	
	public static void printHelloTen(String args[]) {
	       System.out.println("Hello");
	   }
	
	
	void checkTimeOrderFive() {
		// what happens if both these timers make the same time?
		long a = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	
	
	Date makeDateFifteen() {
		return new Date(); // get current time/date
	}
	
	
	void throwWrappedTwelve() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	
	void checkTimeOrderSix() {
		// what happens if both these timers make the same time?
		long a = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < a) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == a) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	
	
	/**
	 * The body is empty and i is local, so the method has no observable effect.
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
	
}
