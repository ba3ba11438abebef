/*
 * Spdt factory for UnionResource; each create call returns a new DefaultUnionResource.
 */
package com.yy.mobile.union

import com.unionyy.mobile.spdt.SpdtExpectToActualFactory
import com.unionyy.mobile.spdt.annotation.SpdtKeep

@SpdtKeep
class `UnionResource$$SpdtFactory` : SpdtExpectToActualFactory<UnionResource> {
    override fun create(): UnionResource? {
        return DefaultUnionResource()
    }
}
