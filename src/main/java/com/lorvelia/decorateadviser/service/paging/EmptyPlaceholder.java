/*
 * A package-private class with no fields or methods.
 */
package com.lorvelia.decorateadviser.service.paging;

class EmptyPlaceholder {
}
