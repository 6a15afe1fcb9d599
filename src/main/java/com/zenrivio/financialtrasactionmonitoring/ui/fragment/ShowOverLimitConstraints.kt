/*
 * Supplies a reusable ConstraintLayout constraint block that links a composable's start and top
 * edges to its parent's, placing it in the top-start corner.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope

internal class ShowOverLimitConstraints : (ConstrainScope) -> Unit {
    fun ConstrainScope.constrainToParentTopStart() {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
    }

    companion object {
        val instance = ShowOverLimitConstraints()
    }

    override fun invoke(scope: ConstrainScope) {
        scope.constrainToParentTopStart()
    }
}
