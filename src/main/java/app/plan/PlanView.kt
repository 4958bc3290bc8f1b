/*
 * Common base contract shared by every plan screen view.
 */
package app.plan

import base.BaseView2
interface PlanView : BaseView2
