package emailprompt

import base.BaseView

/** The post-purchase email prompt's view. */
interface PostPurchaseEmailContract : BaseView<EmailPromptInteractor>
