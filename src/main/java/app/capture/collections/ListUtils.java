/*
 * Set-style helpers that return a new list of x's elements in x's iteration order, filtered by
 * y.contains. Duplicates in x are kept.
 */
package app.capture.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {

	/**
	 * For example, x=[1,2,2,3] and y=[2] gives [1,3].
	 */
	public static <E> List<E> subtract(Collection<E> x, Collection<?> y) {
		List<E> list = new ArrayList<>();
		for (E item : x) {
			if (!y.contains(item)) list.add(item);
		}
		return list;
	}

	/**
	 * With the same x and y this gives [2,2]. The initial capacity is only a sizing hint.
	 */
	public static <E> List<E> intersect(Collection<E> x, Collection<?> y) {
		List<E> list = new ArrayList<>(Math.min(x.size(), y.size()));
		for (E item : x) {
			if (y.contains(item)) list.add(item);
		}
		return list;
	}

}
