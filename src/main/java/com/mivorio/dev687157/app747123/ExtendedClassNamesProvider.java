/*
 * Subtype of ClassNamesProvider that declares no members of its own.
 */
package com.mivorio.dev687157.app747123;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
